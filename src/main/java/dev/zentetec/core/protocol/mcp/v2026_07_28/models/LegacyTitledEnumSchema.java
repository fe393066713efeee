/*
 * Describes an enum field schema in the older form, where display labels sit in a separate
 * enumNames list beside the enum values. It is one of the EnumSchema variants, and Jackson maps
 * each component to its annotated key. The Builder collects values by chained setters, and build()
 * passes them to the constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * Schema for legacy titled enum format using enumNames. This variant uses an enumNames array.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record LegacyTitledEnumSchema(
    @JsonProperty("type") String type,
    @JsonProperty("title") @Nullable String title,
    @JsonProperty("description") @Nullable String description,
    @JsonProperty("enum") List<String> enum_,
    @JsonProperty("enumNames") @Nullable List<String> enumNames,
    @JsonProperty("default") @Nullable String default_
) implements EnumSchema {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String type;
        private String title;
        private String description;
        private List<String> enum_;
        private List<String> enumNames;
        private String default_;

        private Builder() {
        }

        public Builder type(final String type) {
            this.type = type;
            return this;
        }

        public Builder title(final String title) {
            this.title = title;
            return this;
        }

        public Builder description(final String description) {
            this.description = description;
            return this;
        }

        public Builder enum_(final List<String> enum_) {
            this.enum_ = enum_;
            return this;
        }

        public Builder enumNames(final List<String> enumNames) {
            this.enumNames = enumNames;
            return this;
        }

        /**
         * default_ likewise maps to the JSON key "default", which is a reserved word in Java.
         */
        public Builder default_(final String default_) {
            this.default_ = default_;
            return this;
        }

        /**
         * No check ties enumNames to enum_, so lists of different lengths, or a default_ that is
         * not among the enum_ values, are accepted as given.
         */
        public LegacyTitledEnumSchema build() {
            return new LegacyTitledEnumSchema(
                this.type,
                this.title,
                this.description,
                this.enum_,
                this.enumNames,
                this.default_
            );
        }
    }
}
