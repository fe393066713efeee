/*
 * Models a JSON-RPC notification that the tool list changed, carrying the method name, the jsonrpc
 * version string and optional NotificationParams, and implements McpNotification. Jackson maps the
 * components by key and ignores unknown keys, and the Builder offers the same three setters.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * A notification informing that the list of tools has changed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ToolListChangedNotification(
    @JsonProperty("method") String method,
    @JsonProperty("params") @Nullable NotificationParams params,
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
    public @Nullable NotificationParams params() {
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

        /**
         * method and jsonrpc are not filled in automatically and are null unless set.
         */
        public ToolListChangedNotification build() {
            return new ToolListChangedNotification(method, params, jsonrpc);
        }
    }
}
