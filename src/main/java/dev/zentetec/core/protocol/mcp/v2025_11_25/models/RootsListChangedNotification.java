package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * A notification from the client to the server, informing it that the list of roots has changed.
 * This notification should be sent whenever the client adds, removes, or modifies any root.
 * The server should then request an updated list of roots using the ListRootsRequest.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record RootsListChangedNotification(
        @JsonProperty("method") String method,
        @JsonProperty("params") @Nullable NotificationParams params,
        @JsonProperty("jsonrpc") String jsonrpc) implements McpNotification {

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

        /**
         * method and jsonrpc are neither defaulted nor checked, so an untouched builder yields
         * null for both.
         */
        public RootsListChangedNotification build() {
            return new RootsListChangedNotification(
                    this.method,
                    this.params,
                    this.jsonrpc);
        }
    }
}
