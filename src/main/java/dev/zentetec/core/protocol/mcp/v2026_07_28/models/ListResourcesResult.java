/*
 * Holds one page of a resource listing: the resources, an optional nextCursor for fetching the
 * following page, a ttlMs lifetime with its cacheScope, a resultType string, optional result
 * metadata and an optional map of raw JSON values. As an McpResponse it can be matched inside the
 * sealed McpMessage union. The builder collects the fields and build hands them to the canonical
 * constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * ignoreUnknown drops unrecognized members on reading; additionalProperties binds only to a JSON
 * member literally named additionalProperties, not to those unrecognized members.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ListResourcesResult(@JsonProperty("resources") List<Resource> resources,
        @JsonProperty("_meta") @Nullable ResultMetaObject _meta, @JsonProperty("resultType") String resultType,
        @JsonProperty("nextCursor") @Nullable String nextCursor, @JsonProperty("ttlMs") long ttlMs,
        @JsonProperty("cacheScope") String cacheScope,
        @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties) implements McpResponse {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("resources")
    public List<Resource> resources() {
        return resources;
    }

    @JsonProperty("_meta")
    public @Nullable ResultMetaObject _meta() {
        return _meta;
    }

    @JsonProperty("resultType")
    public String resultType() {
        return resultType;
    }

    @JsonProperty("nextCursor")
    public @Nullable String nextCursor() {
        return nextCursor;
    }

    @JsonProperty("ttlMs")
    public long ttlMs() {
        return ttlMs;
    }

    @JsonProperty("cacheScope")
    public String cacheScope() {
        return cacheScope;
    }

    @JsonProperty("additionalProperties")
    public @Nullable Map<String, JsonNode> additionalProperties() {
        return additionalProperties;
    }

    public static final class Builder {
        private List<Resource> resources;
        private ResultMetaObject _meta;
        private String resultType;
        private String nextCursor;
        /**
         * This field is a primitive long, so if its setter is never called the result is built
         * with ttlMs 0, while the other unset fields stay null.
         */
        private long ttlMs;
        private String cacheScope;
        private Map<String, JsonNode> additionalProperties;

        private Builder() {
        }

        public Builder resources(List<Resource> resources) {
            this.resources = resources;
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

        public Builder nextCursor(String nextCursor) {
            this.nextCursor = nextCursor;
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

        public Builder additionalProperties(Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        public ListResourcesResult build() {
            return new ListResourcesResult(resources, _meta, resultType, nextCursor, ttlMs, cacheScope,
                    additionalProperties);
        }
    }
}
