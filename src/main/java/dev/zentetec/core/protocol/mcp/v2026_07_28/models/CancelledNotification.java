/*
 * Models the notification message that cancels an earlier request: a method name, the
 * CancelledNotificationParams and the jsonrpc version, mapped by Jackson and exposed as an
 * McpNotification. Unlike CallToolRequest it has no id component; only requestId inside the params
 * points back at the cancelled request. Instances come from the constructor or the Builder.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Notification indicating that a previously-issued request is being cancelled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record CancelledNotification(
    @JsonProperty("method")
    String method,
    
    @JsonProperty("params")
    CancelledNotificationParams params,

    @JsonProperty("jsonrpc")
    String jsonrpc
) implements McpNotification {
    
    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("method")
    public String method() {
        return method;
    }

    @JsonProperty("params")
    public CancelledNotificationParams params() {
        return params;
    }

    @JsonProperty("jsonrpc")
    public String jsonrpc() {
        return jsonrpc;
    }

    public static final class Builder {
        private String method;
        private CancelledNotificationParams params;
        private String jsonrpc;

        private Builder() {}

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(CancelledNotificationParams params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * Passes method, params and jsonrpc in component order without validation, so any that
         * were never set arrive as null.
         */
        public CancelledNotification build() {
            return new CancelledNotification(method, params, jsonrpc);
        }
    }
}
