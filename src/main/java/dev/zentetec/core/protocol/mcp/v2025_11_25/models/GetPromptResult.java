/*
 * Models the result of fetching a prompt: an optional description, the list of PromptMessage
 * entries, optional _meta, and a map bound to the JSON key additionalProperties. It is one of the
 * McpResponse shapes. The builder gathers the four values, and build() passes them unchanged to
 * the record, so the list and maps are shared by reference.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record GetPromptResult(
        @JsonProperty("description") @Nullable String description,
        @JsonProperty("messages") List<PromptMessage> messages,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
        @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties
) implements McpResponse {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String description;
        private List<PromptMessage> messages;
        private Map<String, JsonNode> _meta;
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

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        public Builder additionalProperties(Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        public GetPromptResult build() {
            return new GetPromptResult(description, messages, _meta, additionalProperties);
        }
    }
};
