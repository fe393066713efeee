/*
 * Carries the payload of a resource-changed notification: the URI of the changed resource plus an
 * optional _meta map. It is built either by Jackson from JSON, which drops unknown keys, or
 * through the chained builder.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Parameters for a {@code notifications/resources/updated} notification.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ResourceUpdatedNotificationParams(
        @JsonProperty("uri") String uri,
        @Nullable @JsonProperty("_meta") Map<String, JsonNode> _meta) {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters only store values and return this. The uri field stays null if uri() is never
     * called, since build() checks nothing.
     */
    public static final class Builder {
        private String uri;
        private Map<String, JsonNode> _meta;

        private Builder() {
        }

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        public ResourceUpdatedNotificationParams build() {
            return new ResourceUpdatedNotificationParams(
                    this.uri,
                    this._meta);
        }
    }
}
