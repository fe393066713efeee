/*
 * Models a discovery request envelope with a method name, generic request parameters, protocol
 * version and id, and implements McpRequest. Its shape matches CompleteRequest except that params
 * is the plain RequestParams type. Jackson maps it by annotated keys and skips unknown ones, and
 * the builder sets fields without validation.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record DiscoverRequest(
        @JsonProperty("method") String method,
        @JsonProperty("params") RequestParams params,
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
    public RequestParams params() { return params; }

    @JsonProperty("jsonrpc")
    @Override
    public String jsonrpc() { return jsonrpc; }

    /**
     * The id is held as a String or number and nothing here checks that it is set.
     */
    @JsonProperty("id")
    public Object id() { return id; }

    public static final class Builder {
        private String method;
        private RequestParams params;
        private String jsonrpc;
        private Object id;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(RequestParams params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * The id is stored as handed in. A caller that later compares it with an id parsed from
         * JSON must allow for different boxed number types, since Integer 7 does not equal Long 7.
         */
        public Builder id(Object id) {
            this.id = id;
            return this;
        }

        public DiscoverRequest build() {
            return new DiscoverRequest(this.method, this.params, this.jsonrpc, this.id);
        }
    }
}
