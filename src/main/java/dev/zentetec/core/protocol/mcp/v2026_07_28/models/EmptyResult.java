/*
 * Models a result with no payload of its own beyond optional result metadata, a resultType string
 * and an optional map of extra properties as raw JSON, and is one of the McpResponse types. Each
 * component is bound to its own JSON key, so additionalProperties is read and written as one
 * nested object under that name rather than merged into the top level. Unknown keys are skipped on
 * read; the Builder collects values, and build passes them unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * MCP EmptyResult model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record EmptyResult(
        @JsonProperty("_meta") @Nullable ResultMetaObject _meta,
        @JsonProperty("resultType") String resultType,
        @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties
) implements McpResponse {


    @JsonProperty("_meta")
    public @Nullable ResultMetaObject _meta() {
        return _meta;
    }

    @JsonProperty("resultType")
    public String resultType() {
        return resultType;
    }

    @JsonProperty("additionalProperties")
    public @Nullable Map<String, JsonNode> additionalProperties() {
        return additionalProperties;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ResultMetaObject _meta;
        /**
         * resultType is not marked nullable on the record, but build passes null for it when its
         * setter was not called.
         */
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

        public Builder additionalProperties(Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        public EmptyResult build() {
            return new EmptyResult(
                    _meta,
                    resultType,
                    additionalProperties);
        }
    }
}
