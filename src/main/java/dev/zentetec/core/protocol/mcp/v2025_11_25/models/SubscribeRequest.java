/*
 * Models a client request to subscribe to one resource's changes as a JSON-RPC message with
 * method, params, jsonrpc and id, ignoring unknown JSON keys.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Sent from the client to request {@code resources/updated} notifications from the server whenever a
 * particular resource changes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record SubscribeRequest(
        @JsonProperty("method") String method,
        @JsonProperty("params") SubscribeRequestParams params,
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") Object id) implements McpRequest {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * All four fields start null and build() checks nothing, so method and jsonrpc hold whatever
     * the caller set, or null.
     */
    public static final class Builder {
        private String method;
        private SubscribeRequestParams params;
        private String jsonrpc;
        private Object id;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(SubscribeRequestParams params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * id is a String or number and is taken as given, unchecked.
         */
        public Builder id(Object id) {
            // When Jackson reads id from JSON into Object, a string gives a String and a number
            // gives a wrapper such as Integer or Double, so code that reads id must test its type.
            this.id = id;
            return this;
        }

        public SubscribeRequest build() {
            return new SubscribeRequest(
                    this.method,
                    this.params,
                    this.jsonrpc,
                    this.id);
        }
    }
}
