/*
 * Models the notification that confirms a subscriptions/listen stream, pairing the JSON-RPC method
 * and version strings with params that hold the filter. It implements McpNotification, so it fits
 * wherever that interface is expected.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Tells the client which notifications a subscriptions/listen stream will carry. */
@JsonIgnoreProperties(ignoreUnknown = true)
public record SubscriptionsAcknowledgedNotification(
        @JsonProperty("method") String method,
        @JsonProperty("params") SubscriptionsAcknowledgedNotificationParams params,
        @JsonProperty("jsonrpc") String jsonrpc) implements McpNotification {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String method;
        private SubscriptionsAcknowledgedNotificationParams params;
        private String jsonrpc;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(SubscriptionsAcknowledgedNotificationParams params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * The builder fills in neither method nor jsonrpc, so each one builds as null unless a
         * caller supplies it, and params passes through unchanged.
         */
        public SubscriptionsAcknowledgedNotification build() {
            return new SubscriptionsAcknowledgedNotification(method, params, jsonrpc);
        }
    }
}
