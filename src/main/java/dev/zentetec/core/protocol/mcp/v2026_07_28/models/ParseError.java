/*
 * Models a JSON-RPC parse error as an immutable Jackson record holding a raw-written code, a
 * message and optional JSON data. The Builder stores each value, and build() hands all three to
 * the constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRawValue;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * JSON-RPC error -32700: Invalid JSON was received.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ParseError(
        @JsonProperty("code") @JsonRawValue String code,
        @JsonProperty("message") String message,
        @JsonProperty("data") @Nullable JsonNode data
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Held as text but written unquoted, because the record component is a raw value. It must
         * hold numeric text such as "-32700" to come out as a number in the JSON.
         */
        private String code;
        private String message;
        private JsonNode data;

        private Builder() {
        }

        public Builder code(String code) {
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

        public ParseError build() {
            return new ParseError(code, message, data);
        }
    }
}
