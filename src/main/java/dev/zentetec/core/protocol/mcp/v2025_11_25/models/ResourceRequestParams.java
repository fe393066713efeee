/*
 * Holds a resource uri with optional _meta as a Jackson-mapped record; its JSON shape matches
 * ReadResourceRequestParams, though here the constructor takes uri first.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Common parameters when working with resources.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ResourceRequestParams(
        @JsonProperty("uri")
        String uri,
        @JsonProperty("_meta")
        @Nullable Map<String, JsonNode> _meta
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String uri;
        /**
         * Map values are raw JsonNode trees with no typed model behind them.
         */
        private @Nullable Map<String, JsonNode> _meta;

        private Builder() {}

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * uri is passed without checks and is null if its setter was never called.
         */
        public ResourceRequestParams build() {
            return new ResourceRequestParams(uri, _meta);
        }
    }
}
