/*
 * Describes a string form field as JSON schema data: a type, an optional title and description,
 * optional length bounds and format, and an optional default. It is built by Jackson from JSON or
 * through the builder.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * Schema for string fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record StringSchema(
        @JsonProperty("type") String type,
        @Nullable @JsonProperty("title") String title,
        @Nullable @JsonProperty("description") String description,
        @Nullable @JsonProperty("minLength") Double minLength,
        @Nullable @JsonProperty("maxLength") Double maxLength,
        @Nullable @JsonProperty("format") String format,
        @Nullable @JsonProperty("default") String default_) implements PrimitiveSchemaDefinition {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String type;
        private String title;
        private String description;
        /**
         * Lengths are boxed Double, so a JSON integer such as 10 reads as 10.0 and a missing key
         * leaves null. Nothing here requires minLength to stay at or below maxLength.
         */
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
         * Fields go in component order. type is not marked nullable but stays null unless type()
         * was called, since build() validates nothing.
         */
        public StringSchema build() {
            return new StringSchema(
                    this.type,
                    this.title,
                    this.description,
                    this.minLength,
                    this.maxLength,
                    this.format,
                    this.default_);
        }
    }
}
