/*
 * Wraps a client's input responses as one map that stands for the whole JSON object.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * This has the same shape as InputRequests. Every key in the object is read into and written from
 * the map.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record InputResponses(@JsonValue @Nullable Map<String, JsonNode> additionalProperties) {
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public InputResponses {
    }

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

        public InputResponses build() {
            return new InputResponses(
                this.additionalProperties
            );
        }
    }
}
