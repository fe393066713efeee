/*
 * Describes a boolean field in a schema: a type string, an optional title and description, and an
 * optional default value. Jackson binds it by property name, ignores unknown keys, and the Builder
 * assembles one.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * Schema for boolean fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record BooleanSchema(
        @JsonProperty("type") String type,
        @JsonProperty("title") @Nullable String title,
        @JsonProperty("description") @Nullable String description,
        @JsonProperty("default") @Nullable Boolean default_
) implements PrimitiveSchemaDefinition {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every setter returns the same Builder, so calls chain, and fields left unset stay null.
     */
    public static final class Builder {
        private String type;
        private String title;
        private String description;
        private Boolean default_;

        private Builder() {
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder default_(Boolean default_) {
            this.default_ = default_;
            return this;
        }

        /**
         * Builds with whatever was set. A Boolean left unset gives a null default_, not false.
         */
        public BooleanSchema build() {
            return new BooleanSchema(type, title, description, default_);
        }
    }
}
