/*
 * Wraps a single Error under the error key, with other keys skipped on read. The Builder sets that
 * one value, and build returns a new record holding it, or holding null if the error setter was
 * never called.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * MCP HeaderMismatchError model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record HeaderMismatchError(
        @JsonProperty("error") Error error
) {


    @JsonProperty("error")
    public Error error() {
        return error;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Error error;

        private Builder() {
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public HeaderMismatchError build() {
            return new HeaderMismatchError(
                    error);
        }
    }
}
