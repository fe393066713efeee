/*
 * Represents a content block that wraps ResourceContents together with a type tag, optional
 * annotations and optional _meta values kept as raw JSON. The static of factory covers the common
 * case by fixing the tag and leaving both optional parts null. The Builder instead lets every
 * component, the tag included, be chosen freely. Jackson binds each component to its JSON key and
 * skips unknown keys on read.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * MCP EmbeddedResource model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record EmbeddedResource(
        @JsonProperty("type") String type,
        @JsonProperty("resource") ResourceContents resource,
        @JsonProperty("annotations") @Nullable Annotations annotations,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta
) implements ContentBlock {

    /**
     * Creates an embedded resource content block.
     *
     * @param resource embedded resource contents
     * @return embedded resource content
     */
    public static EmbeddedResource of(ResourceContents resource) {
        // Fixes the type tag to the string resource so callers need not supply it; for example,
        // of(contents) yields type resource, the given contents, and null annotations and _meta.
        return new EmbeddedResource("resource", resource, null, null);
    }

    @JsonProperty("type")
    public String type() {
        return type;
    }

    @JsonProperty("resource")
    public ResourceContents resource() {
        return resource;
    }

    @JsonProperty("annotations")
    public @Nullable Annotations annotations() {
        return annotations;
    }

    @JsonProperty("_meta")
    public @Nullable Map<String, JsonNode> _meta() {
        return _meta;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Unlike the of factory, the Builder sets no default tag, so build leaves type null unless
         * the type setter is called.
         */
        private String type;
        private ResourceContents resource;
        private Annotations annotations;
        private Map<String, JsonNode> _meta;

        private Builder() {
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder resource(ResourceContents resource) {
            this.resource = resource;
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

        public EmbeddedResource build() {
            return new EmbeddedResource(
                    type,
                    resource,
                    annotations,
                    _meta);
        }
    }
}
