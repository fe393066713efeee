/*
 * Models the JSON-RPC request that asks for the tool list: the method name, optional params as raw
 * JsonNode values keyed by name, the jsonrpc version and the id. It is one of the sealed
 * McpRequest variants, and its builder gathers the four fields in any order before build creates
 * the immutable record.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ListToolsRequest(@JsonProperty("method") String method,
        @JsonProperty("params") @Nullable Map<String, JsonNode> params, @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") Object id) implements McpRequest {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("method")
    public String method() {
        return method;
    }

    @JsonProperty("params")
    public @Nullable Map<String, JsonNode> params() {
        return params;
    }

    @JsonProperty("jsonrpc")
    public String jsonrpc() {
        return jsonrpc;
    }

    @JsonProperty("id")
    public Object id() {
        return id;
    }

    public static final class Builder {
        private String method;
        private Map<String, JsonNode> params;
        private String jsonrpc;
        private Object id;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        /**
         * The map is kept by reference, so later changes the caller makes to it show through the
         * built record; passing null leaves params() null.
         */
        public Builder params(Map<String, JsonNode> params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * The Object type lets both numeric and string ids fit.
         */
        public Builder id(Object id) {
            this.id = id;
            return this;
        }

        public ListToolsRequest build() {
            return new ListToolsRequest(method, params, jsonrpc, id);
        }
    }
}
