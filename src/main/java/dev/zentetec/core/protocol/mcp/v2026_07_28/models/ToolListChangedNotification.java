/*
 * Models a JSON-RPC notification that carries a method, a jsonrpc version string and optional
 * params, and implements McpNotification. Values are set through the Builder and passed unchanged
 * to the record. Nothing fixes method or jsonrpc to a constant, so callers must supply both.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ToolListChangedNotification(
    @JsonProperty("method") String method,
    @Nullable @JsonProperty("params") NotificationParams params,
    @JsonProperty("jsonrpc") String jsonrpc
) implements McpNotification {
    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("method")
    public String method() {
        return method;
    }

    /**
     * params is null when the notification has no params object on the wire.
     */
    @Nullable
    @JsonProperty("params")
    public NotificationParams params() {
        return params;
    }

    @JsonProperty("jsonrpc")
    public String jsonrpc() {
        return jsonrpc;
    }

    public static final class Builder {
        private String method;
        private NotificationParams params;
        private String jsonrpc;

        private Builder() {}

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

        /**
         * build performs no checks, so leaving out method or jsonrpc produces a record with those
         * fields null.
         */
        public ToolListChangedNotification build() {
            return new ToolListChangedNotification(method, params, jsonrpc);
        }
    }
}
