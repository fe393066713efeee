/*
 * Wraps a single Error value under the JSON key error, built through a one-setter builder; it
 * implements no message interface.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record MissingRequiredClientCapabilityError(@JsonProperty("error") Error error) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("error")
    public Error error() {
        return error;
    }

    public static final class Builder {
        private Error error;

        private Builder() {
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        /**
         * The error is not checked, so a builder whose setter was never called yields a record
         * whose error() is null.
         */
        public MissingRequiredClientCapabilityError build() {
            return new MissingRequiredClientCapabilityError(error);
        }
    }
}
