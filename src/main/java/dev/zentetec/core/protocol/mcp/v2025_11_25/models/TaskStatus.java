/*
 * Maps each task state to a lowercase wire string, which Jackson writes through getValue and reads
 * through fromValue.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The status of a task.
 */
public enum TaskStatus {
    WORKING("working"),
    INPUT_REQUIRED("input_required"),
    COMPLETED("completed"),
    FAILED("failed"),
    CANCELLED("cancelled");

    private final String value;

    TaskStatus(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    /** Throws IllegalArgumentException for an unknown wire value. */
    @JsonCreator
    public static TaskStatus fromValue(String value) {
        // The match is exact and case-sensitive: "input_required" gives INPUT_REQUIRED, while
        // "Completed" or a null value matches nothing and reaches the throw.
        for (TaskStatus s : values()) {
            if (s.value.equals(value)) {
                return s;
            }
        }
        throw new IllegalArgumentException("Unknown TaskStatus: " + value);
    }
}
