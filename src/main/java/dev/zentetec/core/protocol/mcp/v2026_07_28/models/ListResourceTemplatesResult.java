/*
 * Models the server's reply to a resource-template listing: the ResourceTemplate entries, an
 * optional nextCursor, the ttlMs and cacheScope values, result metadata and resultType. Jackson
 * binds each component to its annotated key and discards keys it does not know. The Builder
 * collects values through chained setters, and build() hands them to the record constructor in
 * declaration order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * The server's response to a resources/templates/list request from the client.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ListResourceTemplatesResult(
    @JsonProperty("resourceTemplates") List<ResourceTemplate> resourceTemplates,
    @Nullable @JsonProperty("_meta") ResultMetaObject _meta,
    @JsonProperty("resultType") String resultType,
    @JsonProperty("nextCursor") @Nullable String nextCursor,
    @JsonProperty("ttlMs") long ttlMs,
    @JsonProperty("cacheScope") String cacheScope,
    @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties
) implements McpResponse {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields start as null, or as 0 for ttlMs, so any setter left uncalled shows up as that
     * default in the built record; resourceTemplates, resultType and cacheScope are not marked
     * nullable, yet nothing stops them from being null.
     */
    public static final class Builder {
        private List<ResourceTemplate> resourceTemplates;
        private ResultMetaObject _meta;
        private String resultType;
        private String nextCursor;
        private long ttlMs;
        private String cacheScope;
        private Map<String, JsonNode> additionalProperties;

        private Builder() {
        }

        public Builder resourceTemplates(final List<ResourceTemplate> resourceTemplates) {
            this.resourceTemplates = resourceTemplates;
            return this;
        }

        public Builder _meta(final ResultMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        public Builder resultType(final String resultType) {
            this.resultType = resultType;
            return this;
        }

        public Builder nextCursor(final String nextCursor) {
            this.nextCursor = nextCursor;
            return this;
        }

        /**
         * ttlMs is a primitive long, so it cannot be null; a JSON object without "ttlMs" reads as
         * 0 under Jackson's default settings, the same value an unset builder gives.
         */
        public Builder ttlMs(final long ttlMs) {
            this.ttlMs = ttlMs;
            return this;
        }

        public Builder cacheScope(final String cacheScope) {
            this.cacheScope = cacheScope;
            return this;
        }

        /**
         * The map given here is written under a key literally named "additionalProperties", not
         * spread as top-level keys, and on reading only that key fills it.
         */
        public Builder additionalProperties(final Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        public ListResourceTemplatesResult build() {
            return new ListResourceTemplatesResult(
                this.resourceTemplates,
                this._meta,
                this.resultType,
                this.nextCursor,
                this.ttlMs,
                this.cacheScope,
                this.additionalProperties
            );
        }
    }
}
