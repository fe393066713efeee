/*
 * Describes a multiple-choice enumeration schema as a record that Jackson maps key by key,
 * ignoring unknown keys, and that implements MultiSelectEnumSchema. The allowed options sit in the
 * nested Items record as raw JSON nodes under "anyOf", while title, description, item-count bounds
 * and the default selection sit on the outer record. Both records are built through builders with
 * private constructors, so an Items value is built first and then handed to the outer Builder's
 * items setter.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Schema for multiple-selection enumeration with display titles for each option.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record TitledMultiSelectEnumSchema(
    @JsonProperty("type") String type,
    @JsonProperty("title") @Nullable String title,
    @JsonProperty("description") @Nullable String description,
    @JsonProperty("minItems") @Nullable Double minItems,
    @JsonProperty("maxItems") @Nullable Double maxItems,
    @JsonProperty("items") Items items,
    @JsonProperty("default") @Nullable List<String> default_
) implements MultiSelectEnumSchema {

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
     * minItems and maxItems are boxed Doubles, so an absent bound stays null rather than becoming
     * 0.0; a JSON integer such as 2 reads back as 2.0.
     */
    @JsonProperty("minItems")
    public @Nullable Double minItems() {
        return minItems;
    }

    @JsonProperty("maxItems")
    public @Nullable Double maxItems() {
        return maxItems;
    }

    @JsonProperty("items")
    public Items items() {
        return items;
    }

    @JsonProperty("default")
    public @Nullable List<String> default_() {
        return default_;
    }

    /**
     * Wraps the option list so it serializes as a nested object such as {"anyOf":[...]} under the
     * outer "items" key.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Items(
        @JsonProperty("anyOf") List<JsonNode> anyOf
    ) {

        public static Builder builder() {
            return new Builder();
        }

        @JsonProperty("anyOf")
        public List<JsonNode> anyOf() {
            return anyOf;
        }

        public static final class Builder {
            private List<JsonNode> anyOf;

            private Builder() {
            }

            public Builder anyOf(List<JsonNode> anyOf) {
                this.anyOf = anyOf;
                return this;
            }

            public Items build() {
                return new Items(anyOf);
            }
        }
    }

    public static final class Builder {
        private String type;
        private String title;
        private String description;
        private Double minItems;
        private Double maxItems;
        private Items items;
        private List<String> default_;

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

        public Builder minItems(Double minItems) {
            this.minItems = minItems;
            return this;
        }

        public Builder maxItems(Double maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        public Builder items(Items items) {
            this.items = items;
            return this;
        }

        public Builder default_(List<String> default_) {
            this.default_ = default_;
            return this;
        }

        /**
         * Passes all seven fields to the constructor in declaration order; any field not set,
         * including type and items, arrives as null.
         */
        public TitledMultiSelectEnumSchema build() {
            return new TitledMultiSelectEnumSchema(type, title, description, minItems, maxItems, items, default_);
        }
    }
}
