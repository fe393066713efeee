package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The severity of a log message, in the syslog order of RFC 5424, lowest first.
 */
public enum LoggingLevel {
    DEBUG("debug"),
    INFO("info"),
    NOTICE("notice"),
    WARNING("warning"),
    ERROR("error"),
    CRITICAL("critical"),
    ALERT("alert"),
    EMERGENCY("emergency");

    private final String value;

    LoggingLevel(String value) {
        this.value = value;
    }

    /** The lower-case wire value. */
    @JsonValue
    public String getValue() {
        return value;
    }

    /** Reads a wire value; any other string, null included, throws IllegalArgumentException. */
    @JsonCreator
    public static LoggingLevel fromValue(String value) {
        for (LoggingLevel level : values()) {
            if (level.value.equals(value)) {
                return level;
            }
        }
        throw new IllegalArgumentException("Unknown LoggingLevel: " + value);
    }
}
