/*
 * Holds the form variant of elicitation parameters: an optional mode, a message, and a requested
 * schema kept as raw JSON trees keyed by name. The record implements ElicitRequestParams, maps
 * each component to the JSON key of the same name and skips unknown keys on read. The Builder
 * accumulates values, and build passes them straight to the constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * MCP ElicitRequestFormParams model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ElicitRequestFormParams(
        @JsonProperty("mode") @Nullable String mode,
        @JsonProperty("message") String message,
        @JsonProperty("requestedSchema") Map<String, JsonNode> requestedSchema
) implements ElicitRequestParams {


    @JsonProperty("mode")
    public @Nullable String mode() {
        return mode;
    }

    @JsonProperty("message")
    public String message() {
        return message;
    }

    @JsonProperty("requestedSchema")
    public Map<String, JsonNode> requestedSchema() {
        // Returns the map reference the record holds; the record makes no copy, so a caller that
        // changes that map changes this object too.
        return requestedSchema;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Only mode is marked nullable on the record, yet build passes every unset field, message
         * and requestedSchema included, as null.
         */
        private String mode;
        private String message;
        private Map<String, JsonNode> requestedSchema;

        private Builder() {
        }

        public Builder mode(String mode) {
            this.mode = mode;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder requestedSchema(Map<String, JsonNode> requestedSchema) {
            this.requestedSchema = requestedSchema;
            return this;
        }

        public ElicitRequestFormParams build() {
            return new ElicitRequestFormParams(
                    mode,
                    message,
                    requestedSchema);
        }
    }
}
