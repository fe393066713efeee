/*
 * Describes a single-choice enumeration schema whose options are held as raw JSON nodes under
 * "oneOf", and implements SingleSelectEnumSchema. Jackson maps each component by its key and
 * ignores unknown ones, and the Builder offers the same five fields for building one in code.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Schema for single-selection enumeration with display titles for each option.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record TitledSingleSelectEnumSchema(
    @JsonProperty("type") String type,
    @JsonProperty("title") @Nullable String title,
    @JsonProperty("description") @Nullable String description,
    @JsonProperty("oneOf") List<JsonNode> oneOf,
    @JsonProperty("default") @Nullable String default_
) implements SingleSelectEnumSchema {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("type")
    public String type() {
        return type;
    }

    @JsonProperty("title")
    public @Nullable String title() {
        return title;
    }

    @JsonProperty("description")
    public @Nullable String description() {
        return description;
    }

    /**
     * Each option is kept as an untyped JsonNode, so Jackson accepts any JSON value in this array,
     * and the list is returned as stored.
     */
    @JsonProperty("oneOf")
    public List<JsonNode> oneOf() {
        return oneOf;
    }

    /**
     * Named default_ because default is a Java keyword; it still reads and writes the JSON key
     * "default", and it holds one string rather than a list.
     */
    @JsonProperty("default")
    public @Nullable String default_() {
        return default_;
    }

    public static final class Builder {
        private String type;
        private String title;
        private String description;
        private List<JsonNode> oneOf;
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

        public Builder oneOf(List<JsonNode> oneOf) {
            this.oneOf = oneOf;
            return this;
        }

        public Builder default_(String default_) {
            this.default_ = default_;
            return this;
        }

        /**
         * Unset fields, oneOf included, reach the record as null.
         */
        public TitledSingleSelectEnumSchema build() {
            return new TitledSingleSelectEnumSchema(type, title, description, oneOf, default_);
        }
    }
}
