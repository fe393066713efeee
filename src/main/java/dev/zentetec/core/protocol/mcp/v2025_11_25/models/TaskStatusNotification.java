/*
 * Models a JSON-RPC notification that a task's status changed, with the method name, the jsonrpc
 * version string and a TaskStatusNotificationParams payload, and implements McpNotification so it
 * can be passed wherever that interface is accepted. Jackson maps the three components by their
 * JSON keys and drops unknown keys when reading, and callers can also assemble one through the
 * Builder.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A notification informing that a task's status has changed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record TaskStatusNotification(
    @JsonProperty("method") String method,
    @JsonProperty("params") TaskStatusNotificationParams params,
    @JsonProperty("jsonrpc") String jsonrpc
) implements McpNotification {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("method")
    public String method() {
        return method;
    }

    @JsonProperty("params")
    public TaskStatusNotificationParams params() {
        return params;
    }

    @JsonProperty("jsonrpc")
    public String jsonrpc() {
        return jsonrpc;
    }

    public static final class Builder {
        private String method;
        private TaskStatusNotificationParams params;
        private String jsonrpc;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(TaskStatusNotificationParams params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        public TaskStatusNotification build() {
            return new TaskStatusNotification(method, params, jsonrpc);
        }
    }
}
