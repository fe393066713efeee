/*
 * Describes one named argument of a prompt as a Jackson-mapped record that skips unknown JSON
 * keys, with a builder for stepwise construction.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * Describes an argument that a prompt can accept.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record PromptArgument(
        @JsonProperty("description")
        @Nullable String description,
        @JsonProperty("required")
        @Nullable Boolean required,
        @JsonProperty("name")
        String name,
        @JsonProperty("title")
        @Nullable String title
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private @Nullable String description;
        /**
         * Boxed Boolean, so a missing required key stays null, which is distinct from an explicit
         * false; callers reading required() must handle all three states.
         */
        private @Nullable Boolean required;
        private String name;
        private @Nullable String title;

        private Builder() {}

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        /**
         * Accepts null, which returns the field to its unset state.
         */
        public Builder required(Boolean required) {
            this.required = required;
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
         * Performs no checks, so name stays null unless its setter was called.
         */
        public PromptArgument build() {
            return new PromptArgument(description, required, name, title);
        }
    }
}
