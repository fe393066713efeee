/*
 * Wraps an optional mode string for the tool choice in a record that Jackson maps to the key
 * "mode", ignoring unknown keys; the Builder sets that single value.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * The behavior for the tool choice.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ToolChoice(
    @JsonProperty("mode") @Nullable String mode
) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("mode")
    public @Nullable String mode() {
        return mode;
    }

    public static final class Builder {
        private String mode;

        private Builder() {
        }

        public Builder mode(String mode) {
            this.mode = mode;
            return this;
        }

        /**
         * If mode was never set, this yields a ToolChoice whose mode is null.
         */
        public ToolChoice build() {
            return new ToolChoice(mode);
        }
    }
}
