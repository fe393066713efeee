/*
 * Models a resource-updated notification as an immutable record of its method, params and jsonrpc
 * members, typed as an McpNotification. Jackson reads and writes it under those names and ignores
 * unknown properties. The Builder accepts the three values in any order, and build passes them to
 * the constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A notification from the server to the client, informing it that a resource has changed and may need
 * to be read again.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ResourceUpdatedNotification(
        @JsonProperty("method") String method,
        @JsonProperty("params") ResourceUpdatedNotificationParams params,
        @JsonProperty("jsonrpc") String jsonrpc) implements McpNotification {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String method;
        private ResourceUpdatedNotificationParams params;
        private String jsonrpc;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(ResourceUpdatedNotificationParams params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * Any field not set reaches the record as null, since build copies the current values
         * without checks; the builder can be reused to make further records.
         */
        public ResourceUpdatedNotification build() {
            return new ResourceUpdatedNotification(
                    this.method,
                    this.params,
                    this.jsonrpc);
        }
    }
}
