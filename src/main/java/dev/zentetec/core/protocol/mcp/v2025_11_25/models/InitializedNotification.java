/*
 * Represents the notification that closes the setup handshake. Having no id, it implements
 * McpNotification rather than McpRequest. params is optional, and the builder fills method, params
 * and jsonrpc before build() passes them to the record unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * This notification is sent from the client to the server after initialization has finished.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record InitializedNotification(
        @JsonProperty("method") String method,
        @JsonProperty("params") @Nullable NotificationParams params,
        @JsonProperty("jsonrpc") String jsonrpc
) implements McpNotification {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String method;
        private NotificationParams params;
        private String jsonrpc;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(NotificationParams params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        public InitializedNotification build() {
            return new InitializedNotification(method, params, jsonrpc);
        }
    }
};
