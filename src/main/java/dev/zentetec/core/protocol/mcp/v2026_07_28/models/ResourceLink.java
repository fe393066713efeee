/*
 * Describes a link to a readable resource, sent as a content block. The record implements
 * ContentBlock, and Jackson maps each component to its JSON name while ignoring unknown
 * properties. The Builder accumulates the ten values, and build() passes them positionally to the
 * constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * A link to a resource the server can read, sent as a content block.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ResourceLink(
        @JsonProperty("type") String type,
        @JsonProperty("name") String name,
        @JsonProperty("title") @Nullable String title,
        @JsonProperty("icons") @Nullable List<Icon> icons,
        @JsonProperty("uri") String uri,
        @JsonProperty("description") @Nullable String description,
        @JsonProperty("mimeType") @Nullable String mimeType,
        @JsonProperty("annotations") @Nullable Annotations annotations,
        @JsonProperty("size") @Nullable Long size,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta
) implements ContentBlock {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String type;
        private String name;
        private String title;
        private List<Icon> icons;
        private String uri;
        private String description;
        private String mimeType;
        private Annotations annotations;
        /**
         * Boxed so an absent size stays null rather than becoming 0.
         */
        private Long size;
        private Map<String, JsonNode> _meta;

        private Builder() {
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * The list is kept by reference, so changing it afterwards changes the built link.
         */
        public Builder icons(List<Icon> icons) {
            this.icons = icons;
            return this;
        }

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder mimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder annotations(Annotations annotations) {
            this.annotations = annotations;
            return this;
        }

        public Builder size(Long size) {
            this.size = size;
            return this;
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * There are ten positional arguments, six of them Strings: type, name, title, uri,
         * description and mimeType. A swap among these still compiles. Unlike in Resource, name
         * and title come before uri here, so keep this order exactly as in the record. Nothing is
         * defaulted, so the caller must set type.
         */
        public ResourceLink build() {
            return new ResourceLink(type, name, title, icons, uri, description, mimeType, annotations, size, _meta);
        }
    }
}
