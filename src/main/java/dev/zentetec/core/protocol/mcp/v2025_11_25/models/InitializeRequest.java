/*
 * Represents the first request of a session as a JSON-RPC request whose params are an
 * InitializeRequestParams. The record maps method, params, jsonrpc and id to their JSON keys. The
 * builder lets each be set in any order, and build() returns the record without adding defaults.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This request is sent from the client to the server when it first connects, asking it to begin initialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record InitializeRequest(
        @JsonProperty("method") String method,
        @JsonProperty("params") InitializeRequestParams params,
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") Object id
) implements McpRequest {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String method;
        private InitializeRequestParams params;
        private String jsonrpc;
        /**
         * Accepts any Object, so the id kept is whatever the caller or Jackson supplied, for
         * example a String or an Integer.
         */
        private Object id;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(InitializeRequestParams params) {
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

        public InitializeRequest build() {
            return new InitializeRequest(method, params, jsonrpc, id);
        }
    }
};
