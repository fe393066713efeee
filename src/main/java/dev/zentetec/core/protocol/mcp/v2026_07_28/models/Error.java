/*
 * Holds an error as a numeric code, a message and optional raw JSON data, with unknown keys
 * skipped on read. The Builder gathers the three values, and build passes them to the constructor
 * unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * MCP Error model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record Error(
        @JsonProperty("code") double code,
        @JsonProperty("message") String message,
        @JsonProperty("data") @Nullable JsonNode data
) {


    @JsonProperty("code")
    public double code() {
        // The code is a double, so an integer code such as -32601 in the JSON comes back as
        // -32601.0 and is written out again as a floating-point number.
        return code;
    }

    @JsonProperty("message")
    public String message() {
        return message;
    }

    @JsonProperty("data")
    public @Nullable JsonNode data() {
        return data;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * A primitive field, so a builder whose code setter is never called builds an error with
         * code 0.0 rather than null.
         */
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

        public Error build() {
            return new Error(
                    code,
                    message,
                    data);
        }
    }
}
