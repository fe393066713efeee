/*
 * Describes a result that may be cached. ttlMs and cacheScope carry the caching terms, alongside
 * result metadata, a resultType string and an extra property map. It is a plain Jackson-mapped
 * record with a fluent Builder and implements no interface. Unknown JSON keys are ignored on
 * input.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CacheableResult(
    @JsonProperty("ttlMs")
    long ttlMs,
    
    @JsonProperty("cacheScope")
    String cacheScope,

    @JsonProperty("_meta")
    @Nullable
    ResultMetaObject _meta,

    @JsonProperty("resultType")
    String resultType,

    @JsonProperty("additionalProperties")
    @Nullable
    Map<String, JsonNode> additionalProperties
) {
    
    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("ttlMs")
    public long ttlMs() {
        return ttlMs;
    }

    @JsonProperty("cacheScope")
    public String cacheScope() {
        return cacheScope;
    }

    @JsonProperty("_meta")
    public @Nullable ResultMetaObject _meta() {
        return _meta;
    }

    @JsonProperty("resultType")
    public String resultType() {
        return resultType;
    }

    /**
     * An ordinary property stored under the literal JSON key additionalProperties. With no
     * any-setter, stray top-level keys are discarded by ignoreUnknown rather than gathered into
     * this map.
     */
    @JsonProperty("additionalProperties")
    public @Nullable Map<String, JsonNode> additionalProperties() {
        return additionalProperties;
    }

    public static final class Builder {
        /**
         * A primitive long, so a builder that never calls ttlMs(...) produces a ttlMs of 0 rather
         * than a missing value.
         */
        private long ttlMs;
        private String cacheScope;
        private @Nullable ResultMetaObject _meta;
        private String resultType;
        private @Nullable Map<String, JsonNode> additionalProperties;

        private Builder() {}

        public Builder ttlMs(long ttlMs) {
            this.ttlMs = ttlMs;
            return this;
        }
        public Builder cacheScope(String cacheScope) {
            this.cacheScope = cacheScope;
            return this;
        }
        public Builder _meta(@Nullable ResultMetaObject _meta) {
            this._meta = _meta;
            return this;
        }
        public Builder resultType(String resultType) {
            this.resultType = resultType;
            return this;
        }
        public Builder additionalProperties(@Nullable Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        /**
         * Passes the five fields to the constructor in component order, without checks.
         */
        public CacheableResult build() {
            return new CacheableResult(ttlMs, cacheScope, _meta, resultType, additionalProperties);
        }
    }
}
