/*
 * Identifies a prompt by type, name and optional title as a Jackson-mapped record. Its Builder
 * stores each value and passes them to the constructor in record order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * Identifies a prompt.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record PromptReference(
        @JsonProperty("type") String type,
        @JsonProperty("name") String name,
        @JsonProperty("title") @Nullable String title
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String type;
        private String name;
        private String title;

        private Builder() {
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Neither type nor name is defaulted or checked, so an unset one stays null. Only title is
         * marked nullable.
         */
        public PromptReference build() {
            return new PromptReference(type, name, title);
        }
    }
}
