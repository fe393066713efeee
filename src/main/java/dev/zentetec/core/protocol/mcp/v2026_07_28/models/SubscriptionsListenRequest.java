/*
 * Models a JSON-RPC request that opens a subscriptions/listen stream: the method, version and
 * request id, plus params carrying the wanted filter. It implements McpRequest, and the builder
 * assembles it field by field.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Request to open a subscriptions/listen stream. */
@JsonIgnoreProperties(ignoreUnknown = true)
public record SubscriptionsListenRequest(
        @JsonProperty("method") String method,
        @JsonProperty("params") SubscriptionsListenRequestParams params,
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") Object id) implements McpRequest {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String method;
        private SubscriptionsListenRequestParams params;
        private String jsonrpc;
        /**
         * id is typed Object, so it can hold any value, such as a string or a number, and Jackson
         * picks its JSON form from the runtime type.
         */
        private Object id;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(SubscriptionsListenRequestParams params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        public Builder id(Object id) {
            this.id = id;
            return this;
        }

        /**
         * All four values pass through unchanged, and any left unset build as null.
         */
        public SubscriptionsListenRequest build() {
            return new SubscriptionsListenRequest(method, params, jsonrpc, id);
        }
    }
}
