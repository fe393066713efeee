/*
 * Models one tool-result block in a sampling message and implements SamplingMessageContentBlock.
 * The block names its tool use through toolUseId and carries a list of ContentBlock items, plus
 * optional structured JSON, an error flag and _meta. The Builder collects fields by name, and
 * build hands them to the canonical constructor without validation.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ToolResultContent(
    @JsonProperty("type") String type,
    @JsonProperty("toolUseId") String toolUseId,
    @JsonProperty("content") List<ContentBlock> content,
    @Nullable @JsonProperty("structuredContent") JsonNode structuredContent,
    @Nullable @JsonProperty("isError") Boolean isError,
    @Nullable @JsonProperty("_meta") Map<String, JsonNode> _meta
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

    /**
     * The content list holds ContentBlock values read through that type's own Jackson mapping, and
     * it is stored as given.
     */
    @JsonProperty("content")
    public List<ContentBlock> content() {
        return content;
    }

    /**
     * structuredContent is an untyped JsonNode, so any JSON value passes through here without a
     * schema check.
     */
    @Nullable
    @JsonProperty("structuredContent")
    public JsonNode structuredContent() {
        return structuredContent;
    }

    /**
     * isError is a boxed Boolean that is null when the key is absent. Callers must tell null apart
     * from an explicit false before unboxing.
     */
    @Nullable
    @JsonProperty("isError")
    public Boolean isError() {
        return isError;
    }

    @Nullable
    @JsonProperty("_meta")
    public Map<String, JsonNode> _meta() {
        return _meta;
    }

    public static final class Builder {
        private String type;
        private String toolUseId;
        private List<ContentBlock> content;
        private JsonNode structuredContent;
        private Boolean isError;
        private Map<String, JsonNode> _meta;

        private Builder() {}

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

        public Builder structuredContent(JsonNode structuredContent) {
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
         * Fields left unset, including type, toolUseId and content, reach the record as null.
         */
        public ToolResultContent build() {
            return new ToolResultContent(type, toolUseId, content, structuredContent, isError, _meta);
        }
    }
}
