/*
 * Wraps one optional mode string for tool selection, bound to the JSON key mode; the Builder
 * offers a chained way to set it.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ToolChoice(
    @Nullable @JsonProperty("mode") String mode
) {
    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    @JsonProperty("mode")
    public String mode() {
        return mode;
    }

    public static final class Builder {
        private String mode;

        private Builder() {}

        public Builder mode(String mode) {
            this.mode = mode;
            return this;
        }

        /**
         * If mode was never set, build yields a ToolChoice whose mode is null.
         */
        public ToolChoice build() {
            return new ToolChoice(mode);
        }
    }
}
