/*
 * Models the server's reply that lists prompts: the Prompt entries, an optional nextCursor, the
 * ttlMs and cacheScope values, result metadata and resultType. Jackson maps each component to its
 * annotated key and drops unknown keys. The Builder gathers values by chained setters, and build()
 * passes them straight to the constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * additionalProperties is read from a key literally named "additionalProperties", not from
 * leftover top-level keys, which ignoreUnknown discards.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ListPromptsResult(
    @JsonProperty("prompts") List<Prompt> prompts,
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

    public static final class Builder {
        private List<Prompt> prompts;
        private ResultMetaObject _meta;
        private String resultType;
        private String nextCursor;
        /**
         * The primitive long defaults to 0, so build() without ttlMs(...) yields a ttlMs of 0; a
         * JSON object without "ttlMs" likewise reads as 0 under Jackson's default settings.
         */
        private long ttlMs;
        private String cacheScope;
        private Map<String, JsonNode> additionalProperties;

        private Builder() {
        }

        public Builder prompts(final List<Prompt> prompts) {
            this.prompts = prompts;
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

        public Builder ttlMs(final long ttlMs) {
            this.ttlMs = ttlMs;
            return this;
        }

        public Builder cacheScope(final String cacheScope) {
            this.cacheScope = cacheScope;
            return this;
        }

        public Builder additionalProperties(final Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        /**
         * build() makes no checks, so unset prompts, resultType or cacheScope come through as null
         * even though they are not marked nullable.
         */
        public ListPromptsResult build() {
            return new ListPromptsResult(
                this.prompts,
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
