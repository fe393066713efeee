/*
 * Holds the error object of a JSON-RPC error reply: a numeric code, a message and optional data of
 * any JSON shape. Instances come from JSON through the record constructor or from the builder,
 * which copies its three fields straight into it.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record Error(
        @JsonProperty("code") double code,
        @JsonProperty("message") String message,
        @JsonProperty("data") @Nullable JsonNode data
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private double code;
        private String message;
        private JsonNode data;

        private Builder() {
        }

        public Builder code(double code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder data(JsonNode data) {
            this.data = data;
            return this;
        }

        /**
         * An unset code stays at the primitive default 0.0, and an unset message or data stays
         * null. An integer code such as 5 is held as 5.0.
         */
        public Error build() {
            return new Error(code, message, data);
        }
    }
};
