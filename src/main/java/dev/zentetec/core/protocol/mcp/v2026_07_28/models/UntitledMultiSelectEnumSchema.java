/*
 * Describes a multi-select enum field whose allowed values are plain strings under items.enum, and
 * implements MultiSelectEnumSchema. The outer record has the same fields as the titled
 * multi-select model: type, title, description, minItems, maxItems, items and default. Only the
 * nested Items record differs, holding an item type string and a string list instead of anyOf
 * schema nodes. Each record has its own Builder with chained setters, so build the Items first and
 * pass it to the outer builder's items setter.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public record UntitledMultiSelectEnumSchema(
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
     * Item-count bounds are boxed Double, so they are null when absent, and a JSON 3 is read as
     * 3.0. The values are stored exactly as read.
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

    /**
     * default_ lists the preselected values, and no check here ties them to the strings in
     * items.enum_.
     */
    @Nullable
    @JsonProperty("default")
    public List<String> default_() {
        return default_;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Items(
        @JsonProperty("type") String type,
        @JsonProperty("enum") List<String> enum_
    ) {
        public static Builder builder() {
            return new Builder();
        }

        @JsonProperty("type")
        public String type() {
            return type;
        }

        @JsonProperty("enum")
        public List<String> enum_() {
            return enum_;
        }

        public static final class Builder {
            private String type;
            private List<String> enum_;

            private Builder() {}

            public Builder type(String type) {
                this.type = type;
                return this;
            }

            public Builder enum_(List<String> enum_) {
                this.enum_ = enum_;
                return this;
            }

            /**
             * Passes type and the enum list through unchanged, so the list reference is shared
             * with the caller.
             */
            public Items build() {
                return new Items(type, enum_);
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
         * No validation runs, so an unset items or type becomes null in the record.
         */
        public UntitledMultiSelectEnumSchema build() {
            return new UntitledMultiSelectEnumSchema(type, title, description, minItems, maxItems, items, default_);
        }
    }
}
