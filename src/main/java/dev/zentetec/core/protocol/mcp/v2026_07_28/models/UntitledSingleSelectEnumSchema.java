/*
 * Describes a single-select choice whose options are plain strings under the JSON key enum, one of
 * the two forms that SingleSelectEnumSchema permits. Deduction on that interface picks this record
 * when the enum key is present, and the builder makes one in code.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * A single-select enum schema whose choices are plain strings under enum.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record UntitledSingleSelectEnumSchema(
        @JsonProperty("type") String type,
        @JsonProperty("title") @Nullable String title,
        @JsonProperty("description") @Nullable String description,
        @JsonProperty("enum") List<String> enum_,
        @JsonProperty("default") @Nullable String default_
) implements SingleSelectEnumSchema {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String type;
        private String title;
        private String description;
        private List<String> enum_;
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
         * enum is a Java keyword, so the field is named enum_ while the JSON key stays "enum"; the
         * list is stored as passed.
         */
        public Builder enum_(List<String> enum_) {
            this.enum_ = enum_;
            return this;
        }

        public Builder default_(String default_) {
            this.default_ = default_;
            return this;
        }

        /**
         * Nothing checks that default_ is one of the enum_ strings or that enum_ is set at all.
         */
        public UntitledSingleSelectEnumSchema build() {
            return new UntitledSingleSelectEnumSchema(type, title, description, enum_, default_);
        }
    }
}
