/*
 * Wraps an optional list of Icon entries under the JSON key icons, built either by Jackson or by
 * the builder.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public record Icons(
        @JsonProperty("icons") @Nullable List<Icon> icons
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Icon> icons;

        private Builder() {
        }

        public Builder icons(List<Icon> icons) {
            this.icons = icons;
            return this;
        }

        /**
         * An unset list stays null, not empty, and a set list is stored by reference.
         */
        public Icons build() {
            return new Icons(icons);
        }
    }
};
