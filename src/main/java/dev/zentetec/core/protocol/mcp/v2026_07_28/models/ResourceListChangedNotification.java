/*
 * Record for a notification of method, optional params and jsonrpc, bound by Jackson through its
 * @JsonProperty names, with unknown members ignored. Its Builder collects the three values, and
 * build passes them to the constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * A notification from the server to the client, informing it that the list of resources it can read from has changed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ResourceListChangedNotification(
        @JsonProperty("method")
        String method,
        @JsonProperty("params")
        @Nullable NotificationParams params,
        @JsonProperty("jsonrpc")
        String jsonrpc
) implements McpNotification {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String method;
        private @Nullable NotificationParams params;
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
         * Checks nothing, so a builder without method or jsonrpc yields nulls there; each call
         * returns a new record.
         */
        public ResourceListChangedNotification build() {
            return new ResourceListChangedNotification(method, params, jsonrpc);
        }
    }
}
