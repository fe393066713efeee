/*
 * Carries a generic result body of optional metadata, a result type string and a map of extra JSON
 * values, read and written by Jackson under the names in each annotation. The builder stores
 * whatever it is given and passes it to the record unchanged, so unset fields arrive as null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ClientResult(
        @JsonProperty("_meta") @Nullable ResultMetaObject _meta,
        @JsonProperty("resultType") String resultType,
        @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("_meta")
    @Override
    public @Nullable ResultMetaObject _meta() { return _meta; }

    @JsonProperty("resultType")
    @Override
    public String resultType() { return resultType; }

    /**
     * Bound to a JSON key literally named additionalProperties; other unrecognised keys are
     * dropped by the ignoreUnknown setting rather than collected into this map.
     */
    @JsonProperty("additionalProperties")
    @Override
    public @Nullable Map<String, JsonNode> additionalProperties() { return additionalProperties; }

    public static final class Builder {
        private ResultMetaObject _meta;
        private String resultType;
        private Map<String, JsonNode> additionalProperties;

        private Builder() {
        }

        public Builder _meta(ResultMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        public Builder resultType(String resultType) {
            this.resultType = resultType;
            return this;
        }

        /**
         * The map is kept by reference, so later changes the caller makes to it show through the
         * built record.
         */
        public Builder additionalProperties(Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        public ClientResult build() {
            return new ClientResult(this._meta, this.resultType, this.additionalProperties);
        }
    }
}
