/*
 * Models the logging notification as an McpNotification: a method name, a
 * LoggingMessageNotificationParams payload not marked @Nullable, and the jsonrpc version, with no
 * id component. Its builder sets the three fields in any order, and build hands them straight to
 * the record.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An id member in incoming JSON has no component to bind to and is skipped, because unknown
 * members are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record LoggingMessageNotification(@JsonProperty("method") String method,
        @JsonProperty("params") LoggingMessageNotificationParams params, @JsonProperty("jsonrpc") String jsonrpc)
        implements McpNotification {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("method")
    public String method() {
        return method;
    }

    @JsonProperty("params")
    public LoggingMessageNotificationParams params() {
        return params;
    }

    @JsonProperty("jsonrpc")
    public String jsonrpc() {
        return jsonrpc;
    }

    public static final class Builder {
        private String method;
        private LoggingMessageNotificationParams params;
        private String jsonrpc;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(LoggingMessageNotificationParams params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * params is not checked, so building without it yields a notification whose params() is
         * null.
         */
        public LoggingMessageNotification build() {
            return new LoggingMessageNotification(method, params, jsonrpc);
        }
    }
}
