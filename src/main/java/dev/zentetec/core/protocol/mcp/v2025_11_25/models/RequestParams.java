/*
 * Wraps only the optional _meta map in a Jackson-mapped record, with a builder for manual
 * construction.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Common params for any request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record RequestParams(
        @JsonProperty("_meta")
        @Nullable Map<String, JsonNode> _meta
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private @Nullable Map<String, JsonNode> _meta;

        private Builder() {}

        /**
         * Keeps the map reference as given, so later caller changes show in the built record.
         */
        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * Reading a params object into this type keeps only _meta, because ignoreUnknown drops
         * every other key.
         */
        public RequestParams build() {
            return new RequestParams(_meta);
        }
    }
}
