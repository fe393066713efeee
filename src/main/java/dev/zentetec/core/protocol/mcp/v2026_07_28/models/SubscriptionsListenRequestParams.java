/*
 * Carries the filter that the client asks a subscriptions/listen stream to apply, with the request
 * _meta. Unlike in the acknowledged notification's params, _meta here has no nullable mark.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Parameters of a subscriptions/listen request. */
@JsonIgnoreProperties(ignoreUnknown = true)
public record SubscriptionsListenRequestParams(
        @JsonProperty("notifications") SubscriptionFilter notifications,
        @JsonProperty("_meta") RequestMetaObject _meta) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SubscriptionFilter notifications;
        private RequestMetaObject _meta;

        private Builder() {
        }

        public Builder notifications(SubscriptionFilter notifications) {
            this.notifications = notifications;
            return this;
        }

        /**
         * Takes a RequestMetaObject, not the NotificationMetaObject used in the acknowledged
         * notification's params.
         */
        public Builder _meta(RequestMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * Neither value is checked, so a builder with nothing set yields a record with both
         * components null.
         */
        public SubscriptionsListenRequestParams build() {
            return new SubscriptionsListenRequestParams(notifications, _meta);
        }
    }
}
