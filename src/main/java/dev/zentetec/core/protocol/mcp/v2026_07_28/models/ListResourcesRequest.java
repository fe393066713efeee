/*
 * Models the JSON-RPC request that asks for the resource list. It holds the method name, an
 * optional params object kept as raw JsonNode values keyed by name, the protocol version and the
 * id. It is one of the sealed McpRequest variants, and its builder lets callers set the four
 * fields in any order before build creates the immutable record.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Unknown JSON members are skipped when reading, so extra top-level keys from a peer do not make
 * deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ListResourcesRequest(@JsonProperty("method") String method,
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
         * Stores the map reference as given; if params is null or never set, the record's params()
         * returns null.
         */
        public Builder params(Map<String, JsonNode> params) {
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

        public ListResourcesRequest build() {
            return new ListResourcesRequest(method, params, jsonrpc, id);
        }
    }
}
