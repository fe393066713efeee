/*
 * Models a task payload result whose only declared parts are _meta and a map read from the JSON
 * key additionalProperties. Any other key in the input is discarded under ignoreUnknown. The
 * builder collects the two maps, and build() hands them to the record as they are.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record GetTaskPayloadResult(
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
         * With neither setter called, this yields GetTaskPayloadResult(null, null).
         */
        public GetTaskPayloadResult build() {
            return new GetTaskPayloadResult(_meta, additionalProperties);
        }
    }
};
