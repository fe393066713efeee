/*
 * Holds an optional list of Icon values under the icons key, skipping unknown keys on read. The
 * list is null when the key is absent, and the record keeps the reference it is given. The
 * Builder's build wraps the current list in a new record.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * MCP Icons model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record Icons(
        @JsonProperty("icons") @Nullable List<Icon> icons
) {


    @JsonProperty("icons")
    public @Nullable List<Icon> icons() {
        return icons;
    }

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

        public Icons build() {
            return new Icons(
                    icons);
        }
    }
}
