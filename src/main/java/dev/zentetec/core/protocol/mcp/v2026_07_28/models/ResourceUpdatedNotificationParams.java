/*
 * Holds the parameters of a resource-updated notification as a Jackson-mapped record: the URI of
 * the changed resource and optional notification metadata. Its Builder stores both and passes them
 * to the constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * Parameters for a {@code notifications/resources/updated} notification.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ResourceUpdatedNotificationParams(
        @JsonProperty("uri") String uri,
        @Nullable @JsonProperty("_meta") NotificationMetaObject _meta) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String uri;
        private NotificationMetaObject _meta;

        private Builder() {
        }

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder _meta(NotificationMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * uri is not checked, so leaving it unset gives params with a null uri. Only _meta is
         * marked as allowed to be null.
         */
        public ResourceUpdatedNotificationParams build() {
            return new ResourceUpdatedNotificationParams(
                    this.uri,
                    this._meta);
        }
    }
}
