/*
 * Holds a tool's execution settings, namely one optional taskSupport string, as a record that
 * Jackson maps to the key "taskSupport" while ignoring unknown keys; Tool refers to it through its
 * execution component.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * Execution-related properties for a tool.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ToolExecution(
    @JsonProperty("taskSupport") @Nullable String taskSupport
) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("taskSupport")
    public @Nullable String taskSupport() {
        return taskSupport;
    }

    public static final class Builder {
        private String taskSupport;

        private Builder() {
        }

        public Builder taskSupport(String taskSupport) {
            this.taskSupport = taskSupport;
            return this;
        }

        /**
         * The string is passed through unchecked, and an unset value means null.
         */
        public ToolExecution build() {
            return new ToolExecution(taskSupport);
        }
    }
}
