/*
 * Models a cancellation notification as method, params and jsonrpc, built either by Jackson from
 * JSON or through the Builder.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * There is no id component here, unlike CallToolRequest. The request being cancelled is named
 * instead by requestId inside CancelledNotificationParams.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record CancelledNotification(
        @JsonProperty("method") String method,
        @JsonProperty("params") CancelledNotificationParams params,
        @JsonProperty("jsonrpc") String jsonrpc
) implements McpNotification {

    public static Builder builder() { return new Builder(); }

    @JsonProperty("method")
    public String method() { return method; }

    @JsonProperty("params")
    public CancelledNotificationParams params() { return params; }

    @JsonProperty("jsonrpc")
    public String jsonrpc() { return jsonrpc; }

    public static final class Builder {
        private String method;
        private CancelledNotificationParams params;
        private String jsonrpc;

        private Builder() {}

        public Builder method(String method) { this.method = method; return this; }
        public Builder params(CancelledNotificationParams params) { this.params = params; return this; }
        public Builder jsonrpc(String jsonrpc) { this.jsonrpc = jsonrpc; return this; }
        /**
         * Passes the three values through as set, so any that were skipped are null.
         */
        public CancelledNotification build() {
            return new CancelledNotification(
                    method, params, jsonrpc
            );
        }
    }
}
