/*
 * Defines a tool as a record of its name, optional title, description and icons, a JSON input
 * schema, an optional output schema, annotations, execution settings and a "_meta" map. Jackson
 * binds each component to the key of the same name and ignores unknown keys, and the nested
 * ToolAnnotations and ToolExecution records are read and written as nested objects. The Builder
 * mirrors the nine components, so a definition can be assembled field by field in any order.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Definition of a tool.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record Tool(
    @JsonProperty("description") @Nullable String description,
    @JsonProperty("inputSchema") JsonNode inputSchema,
    @JsonProperty("execution") @Nullable ToolExecution execution,
    @JsonProperty("outputSchema") @Nullable JsonNode outputSchema,
    @JsonProperty("annotations") @Nullable ToolAnnotations annotations,
    @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
    @JsonProperty("name") String name,
    @JsonProperty("title") @Nullable String title,
    @JsonProperty("icons") @Nullable List<Icon> icons
) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("description")
    public @Nullable String description() {
        return description;
    }

    @JsonProperty("inputSchema")
    public JsonNode inputSchema() {
        return inputSchema;
    }

    @JsonProperty("execution")
    public @Nullable ToolExecution execution() {
        return execution;
    }

    @JsonProperty("outputSchema")
    public @Nullable JsonNode outputSchema() {
        return outputSchema;
    }

    @JsonProperty("annotations")
    public @Nullable ToolAnnotations annotations() {
        return annotations;
    }

    @JsonProperty("_meta")
    public @Nullable Map<String, JsonNode> _meta() {
        return _meta;
    }

    @JsonProperty("name")
    public String name() {
        return name;
    }

    @JsonProperty("title")
    public @Nullable String title() {
        return title;
    }

    @JsonProperty("icons")
    public @Nullable List<Icon> icons() {
        return icons;
    }

    /**
     * Setter calls may come in any order and may repeat, with the last value winning; each field
     * starts as null.
     */
    public static final class Builder {
        private String description;
        private JsonNode inputSchema;
        private ToolExecution execution;
        private JsonNode outputSchema;
        private ToolAnnotations annotations;
        private Map<String, JsonNode> _meta;
        private String name;
        private String title;
        private List<Icon> icons;

        private Builder() {
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder inputSchema(JsonNode inputSchema) {
            this.inputSchema = inputSchema;
            return this;
        }

        public Builder execution(ToolExecution execution) {
            this.execution = execution;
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
         * Arguments must follow the record's component order, with description first, name seventh
         * and title eighth. Because description, name and title are all Strings, swapping any two
         * of them would still compile.
         */
        public Tool build() {
            return new Tool(description, inputSchema, execution, outputSchema, annotations, _meta, name, title, icons);
        }
    }
}
