/*
 * Holds the server's reply to a resource read as a Jackson-mapped record that implements
 * McpResponse. The reply has a list of contents plus result metadata, a result type, a
 * time-to-live in milliseconds and a cache scope. The Builder accumulates values field by field,
 * and build() passes them positionally to the constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * The server's response to a resources/read request from the client.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ReadResourceResult(
        @JsonProperty("contents")
        List<ResourceContents> contents,
        @JsonProperty("_meta")
        @Nullable ResultMetaObject _meta,
        @JsonProperty("resultType")
        String resultType,
        @JsonProperty("ttlMs")
        long ttlMs,
        @JsonProperty("cacheScope")
        String cacheScope,
        @JsonProperty("additionalProperties")
        @Nullable Map<String, JsonNode> additionalProperties
) implements McpResponse {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ResourceContents> contents;
        private @Nullable ResultMetaObject _meta;
        private String resultType;
        /**
         * A primitive long, so leaving it unset builds a result with ttlMs 0, which cannot be told
         * apart from an explicit zero.
         */
        private long ttlMs;
        private String cacheScope;
        private @Nullable Map<String, JsonNode> additionalProperties;

        private Builder() {}

        /**
         * The list is kept by reference, so later changes to it show in the built result.
         */
        public Builder contents(List<ResourceContents> contents) {
            this.contents = contents;
            return this;
        }

        public Builder _meta(ResultMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        public Builder resultType(String resultType) {
            this.resultType = resultType;
            return this;
        }

        public Builder ttlMs(long ttlMs) {
            this.ttlMs = ttlMs;
            return this;
        }

        public Builder cacheScope(String cacheScope) {
            this.cacheScope = cacheScope;
            return this;
        }

        /**
         * Serialized as a nested object under the literal key additionalProperties, not merged
         * into the top level of the result.
         */
        public Builder additionalProperties(Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        public ReadResourceResult build() {
            return new ReadResourceResult(contents, _meta, resultType, ttlMs, cacheScope, additionalProperties);
        }
    }
}
