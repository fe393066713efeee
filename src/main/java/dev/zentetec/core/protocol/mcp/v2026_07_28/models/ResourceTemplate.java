/*
 * Holds one resource template as an immutable record that Jackson reads and writes under the names
 * in its JsonProperty annotations, dropping any unknown properties when reading. The nested
 * Builder collects values through chained setters and hands them to the canonical constructor in
 * build, so callers can set only the fields they need and leave the rest null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * A template description for resources available on the server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ResourceTemplate(
        @JsonProperty("uriTemplate")
        String uriTemplate,
        @JsonProperty("description")
        @Nullable String description,
        @JsonProperty("mimeType")
        @Nullable String mimeType,
        @JsonProperty("annotations")
        @Nullable Annotations annotations,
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
     * Each call returns a fresh builder with every field null, so separate callers never share
     * state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters only store the argument, so a later call to the same setter replaces the earlier
     * value, and the map and list are kept by reference, not copied.
     */
    public static final class Builder {
        private String uriTemplate;
        private @Nullable String description;
        private @Nullable String mimeType;
        private @Nullable Annotations annotations;
        private @Nullable Map<String, JsonNode> _meta;
        private String name;
        private @Nullable String title;
        private @Nullable List<Icon> icons;

        private Builder() {}

        public Builder uriTemplate(String uriTemplate) {
            this.uriTemplate = uriTemplate;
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
         * Passes the fields in the record's component order, so reordering the components means
         * changing this call to match; the builder stays usable afterwards, and each call gives a
         * new record.
         */
        public ResourceTemplate build() {
            return new ResourceTemplate(uriTemplate, description, mimeType, annotations, _meta, name, title, icons);
        }
    }
}
