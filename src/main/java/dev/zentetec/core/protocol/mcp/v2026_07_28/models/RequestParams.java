/*
 * Carries the optional request _meta shared by requests, as a one-field Jackson-mapped record with
 * a matching Builder.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * Common params for any request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record RequestParams(
        @JsonProperty("_meta") @Nullable RequestMetaObject _meta
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private RequestMetaObject _meta;

        private Builder() {}

        public Builder _meta(RequestMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * If no _meta is set, the params build with a null _meta, which the record allows, and a
         * deserialized params object without _meta behaves the same way.
         */
        public RequestParams build() {
            return new RequestParams(_meta);
        }
    }
}
