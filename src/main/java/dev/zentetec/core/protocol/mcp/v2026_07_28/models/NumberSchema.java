/*
 * Describes the schema of a numeric field, with optional title, description, bounds and default,
 * as a Jackson-mapped record that serves as a PrimitiveSchemaDefinition. The Builder gathers the
 * six values and passes them positionally to the constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * Schema for number or integer fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record NumberSchema(
        @JsonProperty("type") String type,
        @JsonProperty("title") @Nullable String title,
        @JsonProperty("description") @Nullable String description,
        @JsonProperty("minimum") @Nullable Double minimum,
        @JsonProperty("maximum") @Nullable Double maximum,
        @JsonProperty("default") @Nullable Double default_
) implements PrimitiveSchemaDefinition {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String type;
        private String title;
        private String description;
        /**
         * Boxed so an unset bound stays null rather than becoming 0.0.
         */
        private Double minimum;
        private Double maximum;
        private Double default_;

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

        public Builder minimum(Double minimum) {
            this.minimum = minimum;
            return this;
        }

        public Builder maximum(Double maximum) {
            this.maximum = maximum;
            return this;
        }

        /**
         * The trailing underscore is needed because default is a Java keyword. The JSON property
         * is still named default through the record's annotation.
         */
        public Builder default_(Double default_) {
            this.default_ = default_;
            return this;
        }

        /**
         * Checks nothing. type is not defaulted and the bounds are not compared, so minimum 10.0
         * with maximum 5.0 builds without error.
         */
        public NumberSchema build() {
            return new NumberSchema(type, title, description, minimum, maximum, default_);
        }
    }
}
