/*
 * Pairs the filter that tells which notifications the stream will carry with an optional
 * notification _meta object; the builder sets each one and passes both to the record unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/** Parameters of a subscriptions acknowledged notification. */
@JsonIgnoreProperties(ignoreUnknown = true)
public record SubscriptionsAcknowledgedNotificationParams(
        @JsonProperty("notifications") SubscriptionFilter notifications,
        @Nullable @JsonProperty("_meta") NotificationMetaObject _meta) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SubscriptionFilter notifications;
        private NotificationMetaObject _meta;

        private Builder() {
        }

        public Builder notifications(SubscriptionFilter notifications) {
            this.notifications = notifications;
            return this;
        }

        public Builder _meta(NotificationMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * notifications carries no nullable mark, unlike _meta, but an unset one still builds as
         * null because build does no checks.
         */
        public SubscriptionsAcknowledgedNotificationParams build() {
            return new SubscriptionsAcknowledgedNotificationParams(notifications, _meta);
        }
    }
}
