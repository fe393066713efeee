/*
 * Carries the content of a logging notification: a LoggingLevel, an optional logger name, an
 * arbitrary JSON data value and optional notification metadata. data is held as a JsonNode, so any
 * JSON shape, from a string to a nested object, passes through without a fixed type. The builder
 * collects the four fields before build creates the record.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record LoggingMessageNotificationParams(@JsonProperty("level") LoggingLevel level,
        @JsonProperty("logger") @Nullable String logger, @JsonProperty("data") JsonNode data,
        @JsonProperty("_meta") @Nullable NotificationMetaObject _meta) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("level")
    public LoggingLevel level() {
        return level;
    }

    @JsonProperty("logger")
    public @Nullable String logger() {
        return logger;
    }

    @JsonProperty("data")
    public JsonNode data() {
        return data;
    }

    @JsonProperty("_meta")
    public @Nullable NotificationMetaObject _meta() {
        return _meta;
    }

    public static final class Builder {
        private LoggingLevel level;
        private String logger;
        private JsonNode data;
        private NotificationMetaObject _meta;

        private Builder() {
        }

        /**
         * level is a LoggingLevel value rather than a string, so turning JSON text into a level
         * depends on that type's own mapping.
         */
        public Builder level(LoggingLevel level) {
            this.level = level;
            return this;
        }

        /**
         * Optional; if it is left unset, logger() returns null.
         */
        public Builder logger(String logger) {
            this.logger = logger;
            return this;
        }

        public Builder data(JsonNode data) {
            this.data = data;
            return this;
        }

        public Builder _meta(NotificationMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        public LoggingMessageNotificationParams build() {
            return new LoggingMessageNotificationParams(level, logger, data, _meta);
        }
    }
}
