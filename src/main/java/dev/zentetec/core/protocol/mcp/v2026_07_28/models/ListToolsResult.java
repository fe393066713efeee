/*
 * Holds one page of a tool listing: the tools, an optional nextCursor pointing at the next page, a
 * ttlMs lifetime with its cacheScope, a resultType string, optional result metadata and an
 * optional map of raw JSON values. It belongs to the sealed McpResponse family and has the same
 * shape as ListResourcesResult apart from the list it carries.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Unrecognized JSON members are dropped on reading; only a member literally named
 * additionalProperties fills the additionalProperties map.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ListToolsResult(@JsonProperty("tools") List<Tool> tools, @JsonProperty("_meta") @Nullable ResultMetaObject _meta,
        @JsonProperty("resultType") String resultType, @JsonProperty("nextCursor") @Nullable String nextCursor,
        @JsonProperty("ttlMs") long ttlMs, @JsonProperty("cacheScope") String cacheScope,
        @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties)
        implements McpResponse {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("tools")
    public List<Tool> tools() {
        return tools;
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
        private List<Tool> tools;
        private ResultMetaObject _meta;
        private String resultType;
        private String nextCursor;
        /**
         * This field defaults to 0 when its setter is never called, since a long cannot be null;
         * every other builder field defaults to null.
         */
        private long ttlMs;
        private String cacheScope;
        private Map<String, JsonNode> additionalProperties;

        private Builder() {
        }

        public Builder tools(List<Tool> tools) {
            this.tools = tools;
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

        /**
         * If this is left unset, nextCursor() returns null, the nullable state the record allows.
         */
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

        public ListToolsResult build() {
            return new ListToolsResult(tools, _meta, resultType, nextCursor, ttlMs, cacheScope, additionalProperties);
        }
    }
}
