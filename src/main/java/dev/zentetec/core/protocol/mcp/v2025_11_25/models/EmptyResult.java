/*
 * Models a response result that carries no payload beyond optional _meta and a map bound to the
 * JSON key named additionalProperties. Unlisted keys in incoming JSON are dropped under
 * ignoreUnknown. The builder fills the two maps, and build() passes them to the record as they
 * are.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record EmptyResult(
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
        @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties
) implements McpResponse {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Map<String, JsonNode> _meta;
        private Map<String, JsonNode> additionalProperties;

        private Builder() {
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        public Builder additionalProperties(Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        /**
         * Either map left unset stays null, so builder().build() gives EmptyResult(null, null).
         */
        public EmptyResult build() {
            return new EmptyResult(_meta, additionalProperties);
        }
    }
};
