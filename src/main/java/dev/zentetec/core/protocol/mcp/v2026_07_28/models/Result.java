/*
 * Captures the fields common to results, which are optional metadata, a result type and extra
 * properties, as a Jackson-mapped record. The Builder collects the three values, and build()
 * passes them to the constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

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
        @JsonProperty("_meta") @Nullable ResultMetaObject _meta,
        @JsonProperty("resultType") String resultType,
        @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties) {

    public static Builder builder() {
        return new Builder();
    }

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
         * Written as a nested object under the literal key additionalProperties rather than spread
         * over the top level of the result. The map is kept by reference.
         */
        public Builder additionalProperties(Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        /**
         * resultType is not defaulted, so an unset one builds as null.
         */
        public Result build() {
            return new Result(_meta, resultType, additionalProperties);
        }
    }
}
