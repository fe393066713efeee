/*
 * Describes a single-select enum field whose options are raw JSON schema nodes in oneOf, and
 * implements SingleSelectEnumSchema. Unlike the titled multi-select model, it holds one default
 * string instead of a list and has no item bounds. A Builder with a private constructor gathers
 * values through chained setters and hands them to the canonical constructor in build.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record TitledSingleSelectEnumSchema(
    @JsonProperty("type") String type,
    @Nullable @JsonProperty("title") String title,
    @Nullable @JsonProperty("description") String description,
    @JsonProperty("oneOf") List<JsonNode> oneOf,
    @Nullable @JsonProperty("default") String default_
) implements SingleSelectEnumSchema {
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

    @JsonProperty("oneOf")
    public List<JsonNode> oneOf() {
        return oneOf;
    }

    /**
     * default_ avoids the reserved word default, and the JSON key stays "default"; null means no
     * preset choice.
     */
    @Nullable
    @JsonProperty("default")
    public String default_() {
        return default_;
    }

    public static final class Builder {
        private String type;
        private String title;
        private String description;
        private List<JsonNode> oneOf;
        private String default_;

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

        public Builder oneOf(List<JsonNode> oneOf) {
            this.oneOf = oneOf;
            return this;
        }

        public Builder default_(String default_) {
            this.default_ = default_;
            return this;
        }

        /**
         * Nothing is validated, so oneOf and type stay null if never set, and the list passed in
         * is kept as the same reference.
         */
        public TitledSingleSelectEnumSchema build() {
            return new TitledSingleSelectEnumSchema(type, title, description, oneOf, default_);
        }
    }
}
