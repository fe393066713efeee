/*
 * Represents a text block that can serve both as general content and inside a sampling message,
 * since it implements ContentBlock and SamplingMessageContentBlock. It offers the of factory for
 * the common case and a builder for setting every field.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Text given to or from an LLM.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record TextContent(
        @JsonProperty("type") String type,
        @JsonProperty("text") String text,
        @JsonProperty("annotations") @Nullable Annotations annotations,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta
) implements ContentBlock, SamplingMessageContentBlock {

    /**
     * A text block with type "text"; annotations and _meta stay null.
     */
    public static TextContent of(String text) {
        // Setting type to "text" here gives the value by which content blocks are told apart,
        // whereas the builder leaves type to the caller.
        return new TextContent("text", text, null, null);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String type;
        private String text;
        private Annotations annotations;
        private Map<String, JsonNode> _meta;

        private Builder() {
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder annotations(Annotations annotations) {
            this.annotations = annotations;
            return this;
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * Unlike of, build does not fill in type, so an unset type builds as null and the block
         * carries no "text" tag.
         */
        public TextContent build() {
            return new TextContent(type, text, annotations, _meta);
        }
    }
}
