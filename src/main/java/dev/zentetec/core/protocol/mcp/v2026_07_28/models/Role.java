package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The sender or recipient of messages and data in a conversation.
 */
public enum Role {
    USER("user"),
    ASSISTANT("assistant");

    private final String value;

    Role(String value) {
        this.value = value;
    }

    /** The wire value, "user" or "assistant". */
    @JsonValue
    public String getValue() {
        return value;
    }

    /** Reads a wire value; any other string, null included, throws IllegalArgumentException. */
    @JsonCreator
    public static Role fromValue(String value) {
        for (Role role : values()) {
            if (role.value.equals(value)) {
                return role;
            }
        }
        throw new IllegalArgumentException("Unknown Role: " + value);
    }
}
