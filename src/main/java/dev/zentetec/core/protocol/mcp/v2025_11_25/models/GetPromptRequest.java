/*
 * Represents the JSON-RPC request that asks for a prompt, pairing method, jsonrpc and id with a
 * GetPromptRequestParams body. The builder sets each field independently, and build() returns a
 * record holding exactly those values, with nothing filled in by default.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Used by the client to get a prompt provided by the server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record GetPromptRequest(
        @JsonProperty("method") String method,
        @JsonProperty("params") GetPromptRequestParams params,
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") Object id
) implements McpRequest {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String method;
        private GetPromptRequestParams params;
        private String jsonrpc;
        /**
         * Typed Object so an id read from JSON keeps whatever form Jackson produced, such as a
         * String or a number.
         */
        private Object id;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(GetPromptRequestParams params) {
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
         * method and jsonrpc must be set by the caller; if left unset, they are null in the
         * record.
         */
        public GetPromptRequest build() {
            return new GetPromptRequest(method, params, jsonrpc, id);
        }
    }
};
