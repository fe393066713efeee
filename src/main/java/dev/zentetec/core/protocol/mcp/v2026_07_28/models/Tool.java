/*
 * Represents a tool definition as a Jackson-mapped record. It has a name and an inputSchema that
 * are not marked @Nullable, plus an optional description, title, outputSchema, ToolAnnotations,
 * icons and _meta. Schemas are kept as raw JsonNode trees, so any JSON schema shape passes through
 * unchanged. The Builder lets callers set fields by name instead of relying on the constructor's
 * positional order, which puts description before name.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Unknown properties are ignored on read, so extra fields from a peer do not break
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record Tool(
    @Nullable @JsonProperty("description") String description,
    @JsonProperty("inputSchema") JsonNode inputSchema,
    @Nullable @JsonProperty("outputSchema") JsonNode outputSchema,
    @Nullable @JsonProperty("annotations") ToolAnnotations annotations,
    @Nullable @JsonProperty("_meta") Map<String, JsonNode> _meta,
    @JsonProperty("name") String name,
    @Nullable @JsonProperty("title") String title,
    @Nullable @JsonProperty("icons") List<Icon> icons
) {
    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    @JsonProperty("description")
    public String description() {
        return description;
    }

    /**
     * inputSchema and outputSchema are not parsed further, so callers must walk the JsonNode tree
     * to read their properties.
     */
    @JsonProperty("inputSchema")
    public JsonNode inputSchema() {
        return inputSchema;
    }

    @Nullable
    @JsonProperty("outputSchema")
    public JsonNode outputSchema() {
        return outputSchema;
    }

    @Nullable
    @JsonProperty("annotations")
    public ToolAnnotations annotations() {
        return annotations;
    }

    @Nullable
    @JsonProperty("_meta")
    public Map<String, JsonNode> _meta() {
        return _meta;
    }

    @JsonProperty("name")
    public String name() {
        return name;
    }

    @Nullable
    @JsonProperty("title")
    public String title() {
        return title;
    }

    /**
     * icons is a list of Icon values; null means the key was absent, which is not the same as an
     * empty list.
     */
    @Nullable
    @JsonProperty("icons")
    public List<Icon> icons() {
        return icons;
    }

    public static final class Builder {
        private String description;
        private JsonNode inputSchema;
        private JsonNode outputSchema;
        private ToolAnnotations annotations;
        private Map<String, JsonNode> _meta;
        private String name;
        private String title;
        private List<Icon> icons;

        private Builder() {}

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder inputSchema(JsonNode inputSchema) {
            this.inputSchema = inputSchema;
            return this;
        }

        public Builder outputSchema(JsonNode outputSchema) {
            this.outputSchema = outputSchema;
            return this;
        }

        public Builder annotations(ToolAnnotations annotations) {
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
         * Arguments are passed in the constructor's declared order, which differs from the setter
         * order, so keep the two aligned when adding a component. No checks run, so a missing name
         * or inputSchema yields null.
         */
        public Tool build() {
            return new Tool(description, inputSchema, outputSchema, annotations, _meta, name, title, icons);
        }
    }
}
