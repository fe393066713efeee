/*
 * Models a JSON-RPC notification: the jsonrpc version string, the method name and optional params.
 * Unlike a request it has no id. The params are kept as a map of JsonNode trees, leaving their
 * shape to other code. Jackson binds it by property name and ignores unknown keys.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * A notification, which expects no response and has no id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record JSONRPCNotification(
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("method") String method,
        @JsonProperty("params") @Nullable Map<String, JsonNode> params
) implements JSONRPCMessage {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String jsonrpc;
        private String method;
        /**
         * Each params value stays an untyped JsonNode. A notification without params leaves this
         * map null.
         */
        private Map<String, JsonNode> params;

        private Builder() {
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(Map<String, JsonNode> params) {
            this.params = params;
            return this;
        }

        /**
         * Passes the map by reference, with no check that jsonrpc or method was set.
         */
        public JSONRPCNotification build() {
            return new JSONRPCNotification(jsonrpc, method, params);
        }
    }
}
