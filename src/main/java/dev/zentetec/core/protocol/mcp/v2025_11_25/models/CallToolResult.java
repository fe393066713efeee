/*
 * Represents the outcome of a tool call as a list of content blocks, with optional
 * structuredContent, an isError flag, _meta and an additionalProperties map. Three static
 * factories cover the common shapes: plain text, an error message, or arbitrary blocks. The
 * Builder sets every component directly for anything else.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CallToolResult(
        @JsonProperty("content") List<ContentBlock> content,
        @JsonProperty("structuredContent") @Nullable Map<String, JsonNode> structuredContent,
        @JsonProperty("isError") @Nullable Boolean isError,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
        @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties
) implements McpResponse {

    /**
     * Wraps text in a single TextContent block. isError is left null rather than false, and
     * structuredContent, _meta and additionalProperties stay null as well.
     */
    public static CallToolResult ofText(String text) {
        return new CallToolResult(List.of(TextContent.of(text)), null, null, null, null);
    }

    /**
     * Same single-block shape as ofText, but isError is set to true, so a receiver can tell from
     * the flag alone that the text is an error message.
     */
    public static CallToolResult ofError(String message) {
        return new CallToolResult(List.of(TextContent.of(message)), null, true, null, null);
    }

    /**
     * List.of copies the varargs into an unmodifiable list and throws NullPointerException if any
     * block is null. Calling of() with no blocks gives an empty content list, not null.
     */
    public static CallToolResult of(ContentBlock... blocks) {
        return new CallToolResult(List.of(blocks), null, null, null, null);
    }

    public static Builder builder() { return new Builder(); }

    @JsonProperty("content")
    public List<ContentBlock> content() { return content; }

    @JsonProperty("structuredContent")
    public @Nullable Map<String, JsonNode> structuredContent() { return structuredContent; }

    /**
     * Boxed Boolean with three states: true from ofError, null from ofText and of, or false only
     * when set explicitly.
     */
    @JsonProperty("isError")
    public @Nullable Boolean isError() { return isError; }

    @JsonProperty("_meta")
    public @Nullable Map<String, JsonNode> _meta() { return _meta; }

    /**
     * A plain property read and written under the literal key "additionalProperties". It does not
     * collect unknown top-level keys, which ignoreUnknown drops on read.
     */
    @JsonProperty("additionalProperties")
    public @Nullable Map<String, JsonNode> additionalProperties() { return additionalProperties; }

    public static final class Builder {
        private List<ContentBlock> content;
        private Map<String, JsonNode> structuredContent;
        private Boolean isError;
        private Map<String, JsonNode> _meta;
        private Map<String, JsonNode> additionalProperties;

        private Builder() {}

        public Builder content(List<ContentBlock> content) { this.content = content; return this; }
        public Builder structuredContent(Map<String, JsonNode> structuredContent) { this.structuredContent = structuredContent; return this; }
        public Builder isError(Boolean isError) { this.isError = isError; return this; }
        public Builder _meta(Map<String, JsonNode> _meta) { this._meta = _meta; return this; }
        public Builder additionalProperties(Map<String, JsonNode> additionalProperties) { this.additionalProperties = additionalProperties; return this; }
        /**
         * Unlike the factories, build() leaves content null when it was never set.
         */
        public CallToolResult build() {
            return new CallToolResult(
                    content, structuredContent, isError, _meta, additionalProperties
            );
        }
    }
}
