/*
 * Models the reply to a resource read as a Jackson-mapped record implementing McpResponse,
 * carrying a list of resource contents whose concrete type Jackson chooses per element.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * The server's response to a resources/read request from the client.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ReadResourceResult(
        @JsonProperty("contents")
        List<ResourceContents> contents,
        @JsonProperty("_meta")
        @Nullable Map<String, JsonNode> _meta,
        @JsonProperty("additionalProperties")
        @Nullable Map<String, JsonNode> additionalProperties
) implements McpResponse {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Elements are ResourceContents, so each entry goes through that interface's
         * deduction-based subtype selection when read.
         */
        private List<ResourceContents> contents;
        private @Nullable Map<String, JsonNode> _meta;
        /**
         * Maps to a JSON key literally named additionalProperties; it does not gather other
         * unknown keys, which ignoreUnknown drops instead.
         */
        private @Nullable Map<String, JsonNode> additionalProperties;

        private Builder() {}

        public Builder contents(List<ResourceContents> contents) {
            this.contents = contents;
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

        /**
         * contents is passed unchecked and stays null if its setter was never called.
         */
        public ReadResourceResult build() {
            return new ReadResourceResult(contents, _meta, additionalProperties);
        }
    }
}
