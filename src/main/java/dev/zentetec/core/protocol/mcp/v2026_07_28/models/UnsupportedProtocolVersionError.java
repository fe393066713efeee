/*
 * Wraps one error payload under the JSON key error, and unknown keys are ignored on read. The
 * Builder sets this single field before build constructs the record.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record UnsupportedProtocolVersionError(
    @JsonProperty("error") Error error
) {
    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("error")
    public Error error() {
        return error;
    }

    public static final class Builder {
        private Error error;

        private Builder() {}

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        /**
         * If error was never set, the record holds null.
         */
        public UnsupportedProtocolVersionError build() {
            return new UnsupportedProtocolVersionError(error);
        }
    }
}
