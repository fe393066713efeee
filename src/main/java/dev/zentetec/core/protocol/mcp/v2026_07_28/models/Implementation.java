/*
 * Describes a named implementation: version and name are not marked nullable, while description,
 * websiteUrl, title and the icons list are. Each is bound to the JSON key of the same name, and
 * unknown keys are skipped on read. The Builder lets the six values be set in any order, but build
 * passes them by position in the record's order, version first and name fourth, so reordering
 * components needs a matching change there.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * MCP Implementation model.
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


    @JsonProperty("version")
    public String version() {
        // No format is checked; the version is kept exactly as the string that was read or set.
        return version;
    }

    @JsonProperty("description")
    public @Nullable String description() {
        return description;
    }

    @JsonProperty("websiteUrl")
    public @Nullable String websiteUrl() {
        // Kept as a plain string; nothing here parses or checks it as a URL.
        return websiteUrl;
    }

    @JsonProperty("name")
    public String name() {
        return name;
    }

    @JsonProperty("title")
    public @Nullable String title() {
        return title;
    }

    @JsonProperty("icons")
    public @Nullable List<Icon> icons() {
        return icons;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String version;
        private String description;
        private String websiteUrl;
        private String name;
        private String title;
        private List<Icon> icons;

        /**
         * Private, so the static builder method is the only way to obtain a Builder.
         */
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
            return new Implementation(
                    version,
                    description,
                    websiteUrl,
                    name,
                    title,
                    icons);
        }
    }
}
