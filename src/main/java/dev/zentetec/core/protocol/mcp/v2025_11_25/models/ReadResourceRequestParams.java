/*
 * Holds the uri to read plus optional _meta as a Jackson-mapped record; other keys in a params
 * object are skipped on reading.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Parameters for a <code>resources/read</code> request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ReadResourceRequestParams(
        @JsonProperty("_meta")
        @Nullable Map<String, JsonNode> _meta,
        @JsonProperty("uri")
        String uri
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Each _meta value is a raw JsonNode tree with no typed model behind it.
         */
        private @Nullable Map<String, JsonNode> _meta;
        private String uri;

        private Builder() {}

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        /**
         * uri is not checked, so it is null if never set.
         */
        public ReadResourceRequestParams build() {
            return new ReadResourceRequestParams(_meta, uri);
        }
    }
}
