/*
 * Wraps a single Error value under the JSON key "error" as a record, ignoring unknown keys on
 * read, with a one-setter Builder for building it in code.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An error response indicating that a URL elicitation is required.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record URLElicitationRequiredError(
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

        private Builder() {
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        /**
         * If error was never set, this yields a record whose error is null.
         */
        public URLElicitationRequiredError build() {
            return new URLElicitationRequiredError(error);
        }
    }
}
