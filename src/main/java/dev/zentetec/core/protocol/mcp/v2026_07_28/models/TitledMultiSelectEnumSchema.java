/*
 * Describes a multi-select enum field whose choices are raw JSON schema nodes under items.anyOf,
 * and implements MultiSelectEnumSchema. The outer record holds the field's type, an optional title
 * and description, optional item-count bounds and an optional default list. The nested Items
 * record wraps the anyOf list. Both records have builders whose setters return the same builder,
 * so calls chain; build copies the current values into a new record, and a builder can be reused
 * after build.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Unknown JSON properties are ignored on read, so extra keys from a peer do not make
 * deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record TitledMultiSelectEnumSchema(
    @JsonProperty("type") String type,
    @Nullable @JsonProperty("title") String title,
    @Nullable @JsonProperty("description") String description,
    @Nullable @JsonProperty("minItems") Double minItems,
    @Nullable @JsonProperty("maxItems") Double maxItems,
    @JsonProperty("items") Items items,
    @Nullable @JsonProperty("default") List<String> default_
) implements MultiSelectEnumSchema {
    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("type")
    public String type() {
        return type;
    }

    @Nullable
    @JsonProperty("title")
    public String title() {
        return title;
    }

    @Nullable
    @JsonProperty("description")
    public String description() {
        return description;
    }

    /**
     * The bounds are boxed Double, so an absent bound reads as null rather than 0, and a JSON
     * value of 2 arrives as 2.0.
     */
    @Nullable
    @JsonProperty("minItems")
    public Double minItems() {
        return minItems;
    }

    @Nullable
    @JsonProperty("maxItems")
    public Double maxItems() {
        return maxItems;
    }

    @JsonProperty("items")
    public Items items() {
        return items;
    }

    @Nullable
    @JsonProperty("default")
    public List<String> default_() {
        return default_;
    }

    /**
     * The anyOf entries stay as untyped JsonNode values, so callers must inspect each node
     * themselves.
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

            private Builder() {}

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

        private Builder() {}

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
         * No checks run: an unset type or items reaches the record as null, and the lists are
         * stored as the same references the caller passed in.
         */
        public TitledMultiSelectEnumSchema build() {
            return new TitledMultiSelectEnumSchema(type, title, description, minItems, maxItems, items, default_);
        }
    }
}
