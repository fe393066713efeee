/*
 * Models one offered prompt as an immutable record that Jackson maps by the JSON keys on its
 * components, skipping keys it does not know. The nested builder is the manual way to assemble
 * one.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * A prompt or prompt template that the server offers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record Prompt(
        @JsonProperty("description")
        @Nullable String description,
        @JsonProperty("arguments")
        @Nullable List<PromptArgument> arguments,
        @JsonProperty("_meta")
        @Nullable Map<String, JsonNode> _meta,
        @JsonProperty("name")
        String name,
        @JsonProperty("title")
        @Nullable String title,
        @JsonProperty("icons")
        @Nullable List<Icon> icons
) {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every field starts null and build checks nothing, so the resulting Prompt has a null name
     * unless the name setter was called.
     */
    public static final class Builder {
        private @Nullable String description;
        private @Nullable List<PromptArgument> arguments;
        private @Nullable Map<String, JsonNode> _meta;
        private String name;
        private @Nullable String title;
        private @Nullable List<Icon> icons;

        private Builder() {}

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder arguments(List<PromptArgument> arguments) {
            this.arguments = arguments;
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

        /**
         * Keeps the list reference itself, so later changes the caller makes to that list show up
         * in the built Prompt.
         */
        public Builder icons(List<Icon> icons) {
            this.icons = icons;
            return this;
        }

        /**
         * Uses the field values current at each call, so the same builder can be reused to produce
         * further records.
         */
        public Prompt build() {
            return new Prompt(description, arguments, _meta, name, title, icons);
        }
    }
}
