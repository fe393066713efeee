package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Every key in the input object is collected into additionalProperties, and the map's entries
 * are written back as top-level keys of the object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record InputRequests(@JsonAnyGetter @JsonAnySetter @Nullable Map<String, JsonNode> additionalProperties) {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Map<String, JsonNode> additionalProperties;

        private Builder() {
        }

        public Builder additionalProperties(final Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        /**
         * build() runs no checks. An unset map builds as null, and a given map is held by
         * reference.
         */
        public InputRequests build() {
            return new InputRequests(
                this.additionalProperties
            );
        }
    }
}
