/*
 * Describes a software implementation by a required name and version plus an optional description,
 * websiteUrl, title and icons, mapped one to one onto JSON keys. The builder has one setter per
 * component, and build() passes all six to the record constructor in the record's declared order.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * Describes the MCP implementation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record Implementation(
        @JsonProperty("version") String version,
        @JsonProperty("description") @Nullable String description,
        @JsonProperty("websiteUrl") @Nullable String websiteUrl,
        @JsonProperty("name") String name,
        @JsonProperty("title") @Nullable String title,
        @JsonProperty("icons") @Nullable List<Icon> icons
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String version;
        private String description;
        private String websiteUrl;
        private String name;
        private String title;
        /**
         * Optional; if left unset, it stays null rather than becoming an empty list.
         */
        private List<Icon> icons;

        private Builder() {
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder websiteUrl(String websiteUrl) {
            this.websiteUrl = websiteUrl;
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

        public Builder icons(List<Icon> icons) {
            this.icons = icons;
            return this;
        }

        public Implementation build() {
            // Argument order must follow the record's components: version comes first and name
            // fourth, so swapping the two Strings here would still compile but would mislabel
            // both.
            return new Implementation(version, description, websiteUrl, name, title, icons);
        }
    }
};
