/*
 * Models one tool-call request message as an immutable record, exposed through McpRequest and
 * mapped by Jackson under the method, params, jsonrpc and id keys. Callers either use the
 * canonical constructor or chain the Builder's setters and finish with build(), which hands the
 * four fields across unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The JSON-RPC request for a tool call. Unknown properties are ignored. id is held as a String or
 * number, the same type as CancelledNotificationParams.requestId.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record CallToolRequest(
    @JsonProperty("method")
    String method,
    
    @JsonProperty("params")
    CallToolRequestParams params,

    @JsonProperty("jsonrpc")
    String jsonrpc,

    @JsonProperty("id")
    Object id
) implements McpRequest {
    
    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("method")
    public String method() {
        return method;
    }

    @JsonProperty("params")
    public CallToolRequestParams params() {
        return params;
    }

    @JsonProperty("jsonrpc")
    public String jsonrpc() {
        return jsonrpc;
    }

    /**
     * Typed Object, so the id keeps whatever Java type deserialization or the builder supplied;
     * callers test its runtime type before casting.
     */
    @JsonProperty("id")
    public Object id() {
        return id;
    }

    public static final class Builder {
        private String method;
        private CallToolRequestParams params;
        private String jsonrpc;
        private Object id;

        private Builder() {}

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(CallToolRequestParams params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * Accepts any object; nothing in this builder limits it to a String or a number.
         */
        public Builder id(Object id) {
            this.id = id;
            return this;
        }

        public CallToolRequest build() {
            return new CallToolRequest(method, params, jsonrpc, id);
        }
    }
}
