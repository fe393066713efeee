package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A request from the client to the server, to ask for completion options.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record CompleteRequest(
        @JsonProperty("method") String method,
        @JsonProperty("params") CompleteRequestParams params,
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") Object id
) implements McpRequest {

    /**
     * The builder starts empty and supplies no default method name or jsonrpc version.
     */
    public static Builder builder() { return new Builder(); }

    @JsonProperty("method")
    public String method() { return method; }

    @JsonProperty("params")
    public CompleteRequestParams params() { return params; }

    @JsonProperty("jsonrpc")
    public String jsonrpc() { return jsonrpc; }

    /**
     * The id is kept as a String or number, and a reply is matched to this request through that
     * value.
     */
    @JsonProperty("id")
    public Object id() { return id; }

    public static final class Builder {
        private String method;
        private CompleteRequestParams params;
        private String jsonrpc;
        private Object id;

        private Builder() {}

        public Builder method(String method) { this.method = method; return this; }
        public Builder params(CompleteRequestParams params) { this.params = params; return this; }
        public Builder jsonrpc(String jsonrpc) { this.jsonrpc = jsonrpc; return this; }
        public Builder id(Object id) { this.id = id; return this; }
        /**
         * build() checks nothing: method, params, jsonrpc and id stay null unless they are set.
         */
        public CompleteRequest build() {
            return new CompleteRequest(
                    method, params, jsonrpc, id
            );
        }
    }
}
