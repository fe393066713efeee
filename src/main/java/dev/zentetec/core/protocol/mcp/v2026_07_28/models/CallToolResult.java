/*
 * Models the result of a tool call: a list of content blocks plus optional structured JSON, an
 * error flag, result metadata, a resultType string and an extra property map. All parts are mapped
 * by Jackson and exposed as an McpResponse. Three static factories cover the common single-text
 * and varargs cases, and a Builder can set every component. Unknown JSON keys are ignored on
 * input.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * The server's response to a tool call.
 * 
 * Errors from the tool itself are reported inside the result object, with
 * `isError` set to true.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record CallToolResult(
    @JsonProperty("content")
    List<ContentBlock> content,
    
    @JsonProperty("structuredContent")
    @Nullable
    JsonNode structuredContent,

    @JsonProperty("isError")
    @Nullable
    Boolean isError,

    @JsonProperty("_meta")
    @Nullable
    ResultMetaObject _meta,

    @JsonProperty("resultType")
    String resultType,

    @JsonProperty("additionalProperties")
    @Nullable
    Map<String, JsonNode> additionalProperties
) implements McpResponse {
    
    /**
     * Wraps the text in one TextContent block and leaves every other component null, so isError is
     * absent rather than false.
     */
    public static CallToolResult ofText(String text) {
        return new CallToolResult(List.of(TextContent.of(text)), null, null, null, null, null);
    }
    
    /**
     * Gives the same single text block as ofText, but sets isError to Boolean.TRUE so the failure
     * travels inside a normal result.
     */
    public static CallToolResult ofError(String message) {
        return new CallToolResult(List.of(TextContent.of(message)), null, Boolean.TRUE, null, null, null);
    }
    
    /**
     * List.of builds an unmodifiable list and throws NullPointerException for a null element.
     * Calling this with no arguments gives an empty content list.
     */
    public static CallToolResult of(ContentBlock... content) {
        return new CallToolResult(List.of(content), null, null, null, null, null);
    }

    
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The output, as a list of content blocks.
     */
    @JsonProperty("content")
    public List<ContentBlock> content() {
        return content;
    }

    @JsonProperty("structuredContent")
    public @Nullable JsonNode structuredContent() {
        return structuredContent;
    }

    /**
     * A Boolean rather than a boolean, so null, meaning the flag was not given, stays distinct
     * from an explicit false.
     */
    @JsonProperty("isError")
    public @Nullable Boolean isError() {
        return isError;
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

    public static final class Builder {
        private List<ContentBlock> content;
        private @Nullable JsonNode structuredContent;
        private @Nullable Boolean isError;
        private @Nullable ResultMetaObject _meta;
        private String resultType;
        private @Nullable Map<String, JsonNode> additionalProperties;

        private Builder() {}

        public Builder content(List<ContentBlock> content) {
            this.content = content;
            return this;
        }
        public Builder structuredContent(@Nullable JsonNode structuredContent) {
            this.structuredContent = structuredContent;
            return this;
        }
        public Builder isError(@Nullable Boolean isError) {
            this.isError = isError;
            return this;
        }
        public Builder _meta(@Nullable ResultMetaObject _meta) {
            this._meta = _meta;
            return this;
        }
        public Builder resultType(String resultType) {
            this.resultType = resultType;
            return this;
        }
        public Builder additionalProperties(@Nullable Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        /**
         * Builds with whatever was set. content gets no default, so leaving out content(...)
         * yields a null list.
         */
        public CallToolResult build() {
            return new CallToolResult(content, structuredContent, isError, _meta, resultType, additionalProperties);
        }
    }
}
