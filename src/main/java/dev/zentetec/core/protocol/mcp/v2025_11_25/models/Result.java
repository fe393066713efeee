/*
 * Holds the fields shared by results: an optional _meta map and an additionalProperties map. Each
 * is read from and written to a JSON key with that same literal name.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Common result fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record Result(
        @Nullable @JsonProperty("_meta") Map<String, JsonNode> _meta,
        @Nullable @JsonProperty("additionalProperties") Map<String, JsonNode> additionalProperties) {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both fields start null and stay null if unset. build() passes the map references through
     * without copying, so later changes to a passed map show in the built Result.
     */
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

        public Result build() {
            return new Result(
                    this._meta,
                    this.additionalProperties);
        }
    }
}
