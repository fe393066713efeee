/*
 * Holds the parameters of a subscribe request as an immutable record that Jackson reads and writes
 * under the JSON keys "_meta" and "uri", skipping any unknown keys when reading. Instances come
 * either from Jackson or from the fluent Builder, whose build() passes its two fields straight to
 * the record constructor.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Parameters for a subscribe request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record SubscribeRequestParams(
    @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
    @JsonProperty("uri") String uri
) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("_meta")
    public @Nullable Map<String, JsonNode> _meta() {
        return _meta;
    }

    @JsonProperty("uri")
    public String uri() {
        return uri;
    }

    public static final class Builder {
        private Map<String, JsonNode> _meta;
        private String uri;

        private Builder() {
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        /**
         * Nothing is checked here: an unset uri reaches the record as null, and the record keeps
         * the same map reference that was given to the setter.
         */
        public SubscribeRequestParams build() {
            return new SubscribeRequestParams(_meta, uri);
        }
    }
}
