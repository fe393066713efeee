/*
 * Models a tool call inside a sampling message: a type tag, the call id, the tool name and its
 * input as a map of raw JSON values, with optional _meta. It is one of the permitted
 * SamplingMessageContentBlock types, and the builder assembles it field by field.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * A tool call asked for by the LLM during sampling.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ToolUseContent(
        @JsonProperty("type") String type,
        @JsonProperty("id") String id,
        @JsonProperty("name") String name,
        @JsonProperty("input") Map<String, JsonNode> input,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta
) implements SamplingMessageContentBlock {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String type;
        private String id;
        private String name;
        private Map<String, JsonNode> input;
        private Map<String, JsonNode> _meta;

        private Builder() {
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * The input values stay as JsonNode, so nested arguments of any shape are kept without a
         * typed model, and the map is stored as passed.
         */
        public Builder input(Map<String, JsonNode> input) {
            this.input = input;
            return this;
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * type is not defaulted here, so an unset type builds as null; the other values pass
         * through unchanged.
         */
        public ToolUseContent build() {
            return new ToolUseContent(type, id, name, input, _meta);
        }
    }
}
