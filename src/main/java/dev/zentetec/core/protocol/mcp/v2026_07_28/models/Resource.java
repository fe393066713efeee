/*
 * Immutable record for a resource entry, bound to JSON by Jackson through its @JsonProperty names,
 * with unknown members ignored on read. Components marked Nullable are optional; uri and name have
 * no such marker. The nested Builder collects values field by field and passes all nine to the
 * canonical constructor in build, so any field never set stays null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * A known resource that the server is capable of reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record Resource(
        @JsonProperty("uri")
        String uri,
        @JsonProperty("description")
        @Nullable String description,
        @JsonProperty("mimeType")
        @Nullable String mimeType,
        @JsonProperty("annotations")
        @Nullable Annotations annotations,
        @JsonProperty("size")
        @Nullable Long size,
        @JsonProperty("_meta")
        @Nullable Map<String, JsonNode> _meta,
        @JsonProperty("name")
        String name,
        @JsonProperty("title")
        @Nullable String title,
        @JsonProperty("icons")
        @Nullable List<Icon> icons
) {

    /**
     * Each call returns a new, empty builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable holder whose setters return the same builder for chaining; setting a field again
     * replaces its earlier value.
     */
    public static final class Builder {
        private String uri;
        private @Nullable String description;
        private @Nullable String mimeType;
        private @Nullable Annotations annotations;
        private @Nullable Long size;
        private @Nullable Map<String, JsonNode> _meta;
        private String name;
        private @Nullable String title;
        private @Nullable List<Icon> icons;

        /**
         * Private, so builder() is the only way to get one.
         */
        private Builder() {}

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

        /**
         * Stores the map reference as passed, and build hands that same reference to the record,
         * so later changes to the map show in the built record.
         */
        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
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

        public Builder icons(List<Icon> icons) {
            this.icons = icons;
            return this;
        }

        /**
         * Checks nothing and can be called repeatedly; each call makes a new record from the
         * current values, with uri and name null if never set.
         */
        public Resource build() {
            return new Resource(uri, description, mimeType, annotations, size, _meta, name, title, icons);
        }
    }
}
