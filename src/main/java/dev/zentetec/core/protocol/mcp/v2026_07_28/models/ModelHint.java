/*
 * Carries one optional model name as a Jackson-mapped record, made either directly or through a
 * Builder that only stores the name.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * A hint for model selection, matched against model names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ModelHint(
        @JsonProperty("name") @Nullable String name
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;

        private Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * If no name is set, the hint has a null name, which the record allows.
         */
        public ModelHint build() {
            return new ModelHint(name);
        }
    }
}
