/*
 * Describes a string input field as a record that Jackson reads and writes, with a builder for
 * making one in code. It implements PrimitiveSchemaDefinition, so it can stand wherever that
 * interface is expected.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * Schema for string fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record StringSchema(
        @JsonProperty("type") String type,
        @JsonProperty("title") @Nullable String title,
        @JsonProperty("description") @Nullable String description,
        @JsonProperty("minLength") @Nullable Double minLength,
        @JsonProperty("maxLength") @Nullable Double maxLength,
        @JsonProperty("format") @Nullable String format,
        @JsonProperty("default") @Nullable String default_
) implements PrimitiveSchemaDefinition {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String type;
        private String title;
        private String description;
        private Double minLength;
        private Double maxLength;
        private String format;
        private String default_;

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

        /**
         * Lengths are Double, so null means no bound. Nothing here checks that they are whole
         * numbers or non-negative, or that minLength is at most maxLength.
         */
        public Builder minLength(Double minLength) {
            this.minLength = minLength;
            return this;
        }

        public Builder maxLength(Double maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder format(String format) {
            this.format = format;
            return this;
        }

        public Builder default_(String default_) {
            this.default_ = default_;
            return this;
        }

        /**
         * type is passed as set, even when null, because the builder does not default it.
         */
        public StringSchema build() {
            return new StringSchema(type, title, description, minLength, maxLength, format, default_);
        }
    }
}
