/*
 * Describes an icon by its src, with an optional MIME type, a list of size strings and a theme.
 * Jackson binds these by property name and ignores unknown keys, and the Builder assembles one
 * field at a time.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * An icon a client may show for an object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record Icon(
        @JsonProperty("src") String src,
        @JsonProperty("mimeType") @Nullable String mimeType,
        @JsonProperty("sizes") @Nullable List<String> sizes,
        @JsonProperty("theme") @Nullable String theme
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String src;
        private String mimeType;
        /**
         * Sizes are kept as plain strings. Nothing here parses or checks their format.
         */
        private List<String> sizes;
        private String theme;

        private Builder() {
        }

        public Builder src(String src) {
            this.src = src;
            return this;
        }

        public Builder mimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder sizes(List<String> sizes) {
            this.sizes = sizes;
            return this;
        }

        public Builder theme(String theme) {
            this.theme = theme;
            return this;
        }

        /**
         * The sizes list is passed by reference, so later changes to that list show in the record.
         */
        public Icon build() {
            return new Icon(src, mimeType, sizes, theme);
        }
    }
}
