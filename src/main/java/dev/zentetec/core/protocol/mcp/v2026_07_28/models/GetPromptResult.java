/*
 * Holds the outcome of a prompt request: an optional description, the list of prompt messages,
 * optional result metadata, a resultType string and an optional map of extra properties as raw
 * JSON. It is one of the McpResponse types. Jackson binds each component to its own key, so
 * additionalProperties appears as one nested object, and it skips unknown keys on read. The
 * Builder stores each value, and build hands all five to the constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * MCP GetPromptResult model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record GetPromptResult(
        @JsonProperty("description") @Nullable String description,
        @JsonProperty("messages") List<PromptMessage> messages,
        @JsonProperty("_meta") @Nullable ResultMetaObject _meta,
        @JsonProperty("resultType") String resultType,
        @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties
) implements McpResponse {


    @JsonProperty("description")
    public @Nullable String description() {
        return description;
    }

    @JsonProperty("messages")
    public List<PromptMessage> messages() {
        // The list is returned as stored; the record makes no copy, so changes made through this
        // reference, or through the list passed to the builder, show up here.
        return messages;
    }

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
        private String description;
        /**
         * Left null if never set, even though messages is not marked nullable; build does not
         * replace a missing list with an empty one.
         */
        private List<PromptMessage> messages;
        private ResultMetaObject _meta;
        private String resultType;
        private Map<String, JsonNode> additionalProperties;

        private Builder() {
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder messages(List<PromptMessage> messages) {
            this.messages = messages;
            return this;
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

        public GetPromptResult build() {
            return new GetPromptResult(
                    description,
                    messages,
                    _meta,
                    resultType,
                    additionalProperties);
        }
    }
}
