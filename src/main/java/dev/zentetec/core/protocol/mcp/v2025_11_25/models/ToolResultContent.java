/*
 * Represents the result of a tool use as a content block that implements
 * SamplingMessageContentBlock. It holds the tool-use id, a list of ContentBlock items, optional
 * structured content, an optional error flag and a "_meta" map. Jackson maps every component by
 * key and drops unknown keys, and the Builder can set any of the six.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * The result of a tool use.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ToolResultContent(
    @JsonProperty("type") String type,
    @JsonProperty("toolUseId") String toolUseId,
    @JsonProperty("content") List<ContentBlock> content,
    @JsonProperty("structuredContent") @Nullable Map<String, JsonNode> structuredContent,
    @JsonProperty("isError") @Nullable Boolean isError,
    @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta
) implements SamplingMessageContentBlock {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("type")
    public String type() {
        return type;
    }

    @JsonProperty("toolUseId")
    public String toolUseId() {
        return toolUseId;
    }

    @JsonProperty("content")
    public List<ContentBlock> content() {
        return content;
    }

    /**
     * Structured results are kept as a map of raw JsonNode values next to the content list, and
     * both may be set on the same record.
     */
    @JsonProperty("structuredContent")
    public @Nullable Map<String, JsonNode> structuredContent() {
        return structuredContent;
    }

    /**
     * This is a boxed Boolean, so an absent isError stays null rather than false; code reading it
     * must handle null before unboxing, or it gets a NullPointerException.
     */
    @JsonProperty("isError")
    public @Nullable Boolean isError() {
        return isError;
    }

    @JsonProperty("_meta")
    public @Nullable Map<String, JsonNode> _meta() {
        return _meta;
    }

    public static final class Builder {
        private String type;
        private String toolUseId;
        private List<ContentBlock> content;
        private Map<String, JsonNode> structuredContent;
        private Boolean isError;
        private Map<String, JsonNode> _meta;

        private Builder() {
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder toolUseId(String toolUseId) {
            this.toolUseId = toolUseId;
            return this;
        }

        public Builder content(List<ContentBlock> content) {
            this.content = content;
            return this;
        }

        public Builder structuredContent(Map<String, JsonNode> structuredContent) {
            this.structuredContent = structuredContent;
            return this;
        }

        public Builder isError(Boolean isError) {
            this.isError = isError;
            return this;
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * Unset fields, including type, toolUseId and content, reach the record as null, and the
         * content list is the same reference that was passed to the setter.
         */
        public ToolResultContent build() {
            return new ToolResultContent(type, toolUseId, content, structuredContent, isError, _meta);
        }
    }
}
