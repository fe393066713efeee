/*
 * Holds the answer to a discovery request as an McpResponse: the protocol versions a server
 * supports, its capabilities, optional instructions and metadata, a result type, and caching hints
 * given as a time-to-live number and a scope string. Jackson fills it by annotated keys and
 * ignores unknown ones. The builder collects the same eight fields and passes them in declaration
 * order to the canonical constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record DiscoverResult(
        @JsonProperty("supportedVersions") List<String> supportedVersions,
        @JsonProperty("capabilities") ServerCapabilities capabilities,
        @JsonProperty("instructions") @Nullable String instructions,
        @JsonProperty("_meta") @Nullable ResultMetaObject _meta,
        @JsonProperty("resultType") String resultType,
        @JsonProperty("ttlMs") long ttlMs,
        @JsonProperty("cacheScope") String cacheScope,
        @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties) implements McpResponse {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("supportedVersions")
    @Override
    public List<String> supportedVersions() { return supportedVersions; }

    @JsonProperty("capabilities")
    @Override
    public ServerCapabilities capabilities() { return capabilities; }

    @JsonProperty("instructions")
    @Override
    public @Nullable String instructions() { return instructions; }

    @JsonProperty("_meta")
    @Override
    public @Nullable ResultMetaObject _meta() { return _meta; }

    @JsonProperty("resultType")
    @Override
    public String resultType() { return resultType; }

    /**
     * A primitive long, so the record cannot show it as absent. It always holds some number, which
     * is zero if it was never set through the builder.
     */
    @JsonProperty("ttlMs")
    @Override
    public long ttlMs() { return ttlMs; }

    /**
     * Scope is a free string; no allowed values are checked here.
     */
    @JsonProperty("cacheScope")
    @Override
    public String cacheScope() { return cacheScope; }

    /**
     * Maps only to a JSON key named additionalProperties; unrecognised keys are discarded, not
     * gathered into this map.
     */
    @JsonProperty("additionalProperties")
    @Override
    public @Nullable Map<String, JsonNode> additionalProperties() { return additionalProperties; }

    public static final class Builder {
        private List<String> supportedVersions;
        private ServerCapabilities capabilities;
        private String instructions;
        private ResultMetaObject _meta;
        private String resultType;
        /**
         * Defaults to 0 when ttlMs is never called, so the built result then carries a zero
         * time-to-live.
         */
        private long ttlMs;
        private String cacheScope;
        private Map<String, JsonNode> additionalProperties;

        private Builder() {
        }

        /**
         * The supported-version list is stored as given, so the caller's list and the record share
         * one object.
         */
        public Builder supportedVersions(List<String> supportedVersions) {
            this.supportedVersions = supportedVersions;
            return this;
        }

        public Builder capabilities(ServerCapabilities capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        public Builder instructions(String instructions) {
            this.instructions = instructions;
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

        public Builder additionalProperties(Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        /**
         * Arguments follow the component order, so any new component needs a matching builder
         * field, setter and argument here.
         */
        public DiscoverResult build() {
            return new DiscoverResult(this.supportedVersions, this.capabilities, this.instructions, this._meta, this.resultType, this.ttlMs, this.cacheScope, this.additionalProperties);
        }
    }
}
