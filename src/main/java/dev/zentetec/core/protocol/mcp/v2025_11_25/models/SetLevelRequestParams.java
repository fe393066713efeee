/*
 * Carries the logging level a client asks for, together with an optional _meta map. These map to
 * the JSON keys level and _meta, and unknown keys are ignored.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Parameters for a {@code logging/setLevel} request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record SetLevelRequestParams(
        @JsonProperty("level") LoggingLevel level,
        @Nullable @JsonProperty("_meta") Map<String, JsonNode> _meta) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private LoggingLevel level;
        private Map<String, JsonNode> _meta;

        private Builder() {
        }

        /**
         * Takes a LoggingLevel value with no default. Calling build() without this setter gives a
         * record whose level is null, although level is not marked nullable.
         */
        public Builder level(LoggingLevel level) {
            this.level = level;
            return this;
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        public SetLevelRequestParams build() {
            return new SetLevelRequestParams(
                    this.level,
                    this._meta);
        }
    }
}
