/*
 * Carries the arguments of a prompt request: the prompt name, optional arguments as JSON values
 * keyed by name, and optional _meta. It is built either by Jackson through the record constructor
 * or by the builder, whose build() forwards the three values as given.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record GetPromptRequestParams(
        @JsonProperty("name") String name,
        @JsonProperty("arguments") @Nullable Map<String, JsonNode> arguments,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;
        /**
         * Each value is a JsonNode, so an argument may be a string, number, object or any other
         * JSON value.
         */
        private Map<String, JsonNode> arguments;
        private Map<String, JsonNode> _meta;

        private Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder arguments(Map<String, JsonNode> arguments) {
            this.arguments = arguments;
            return this;
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        public GetPromptRequestParams build() {
            return new GetPromptRequestParams(name, arguments, _meta);
        }
    }
};
