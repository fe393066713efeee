/*
 * Pairs a resource URI with request metadata as a Jackson-mapped record. A Builder passes both
 * values to the constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Common parameters when working with resources.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ResourceRequestParams(
        @JsonProperty("uri")
        String uri,
        @JsonProperty("_meta")
        RequestMetaObject _meta
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String uri;
        private RequestMetaObject _meta;

        private Builder() {}

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder _meta(RequestMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * Unlike in RequestParams, _meta carries no nullable mark here. Yet neither it nor uri is
         * checked, so unset values build as null.
         */
        public ResourceRequestParams build() {
            return new ResourceRequestParams(uri, _meta);
        }
    }
}
