/*
 * Models a completion request envelope with method, parameters, protocol version and id, and
 * implements McpRequest. Jackson maps it by the annotated key names and ignores any extra keys,
 * while the builder offers the same fields for code that constructs requests by hand and does no
 * checking.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CompleteRequest(
        @JsonProperty("method") String method,
        @JsonProperty("params") CompleteRequestParams params,
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") Object id) implements McpRequest {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("method")
    @Override
    public String method() { return method; }

    @JsonProperty("params")
    @Override
    public CompleteRequestParams params() { return params; }

    @JsonProperty("jsonrpc")
    @Override
    public String jsonrpc() { return jsonrpc; }

    /**
     * The id is held as a String or number and is not checked for presence anywhere here.
     */
    @JsonProperty("id")
    public Object id() { return id; }

    public static final class Builder {
        private String method;
        private CompleteRequestParams params;
        private String jsonrpc;
        private Object id;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(CompleteRequestParams params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * Any Object is accepted. Under equals an Integer 1 and a Long 1 differ, so comparing this
         * id with one parsed from JSON can fail to match when the boxed types differ.
         */
        public Builder id(Object id) {
            this.id = id;
            return this;
        }

        public CompleteRequest build() {
            return new CompleteRequest(this.method, this.params, this.jsonrpc, this.id);
        }
    }
}
