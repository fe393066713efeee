/*
 * Carries a resource's contents inline as a content block, mapped to and from the JSON keys type,
 * resource, annotations and _meta. Callers either use of(), which fixes type to "resource" and
 * leaves the optional parts null, or use builder(). The builder's setters collect values until
 * build() hands them to the record constructor unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record EmbeddedResource(
        @JsonProperty("type") String type,
        @JsonProperty("resource") ResourceContents resource,
        @JsonProperty("annotations") @Nullable Annotations annotations,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta
) implements ContentBlock {

    /**
     * Shortcut for the plain case: of(r) equals builder().type("resource").resource(r).build(),
     * because records compare by their components.
     */
    public static EmbeddedResource of(ResourceContents resource) {
        return new EmbeddedResource("resource", resource, null, null);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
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

        /**
         * No defaults or checks apply here: a builder whose type() was never called yields type
         * null, not "resource". Maps are kept by reference.
         */
        public EmbeddedResource build() {
            return new EmbeddedResource(type, resource, annotations, _meta);
        }
    }
};
