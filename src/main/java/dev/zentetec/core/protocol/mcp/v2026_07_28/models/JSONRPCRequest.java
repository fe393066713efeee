/*
 * Models a JSON-RPC request: the jsonrpc version string, an id, a method name and optional params
 * held as a map of JsonNode trees. Having the id is what sets it apart from JSONRPCNotification.
 * Jackson binds it by property name and ignores unknown keys, and the Builder gives a
 * field-by-field way to create one.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * A request that expects a response. Told apart from a notification by its id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record JSONRPCRequest(
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") Object id,
        @JsonProperty("method") String method,
        @JsonProperty("params") @Nullable Map<String, JsonNode> params
) implements JSONRPCMessage {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String jsonrpc;
        /**
         * Typed as Object so the id can hold whatever Jackson produces for the JSON value, such as
         * a String or a number.
         */
        private Object id;
        private String method;
        /**
         * Params are left as raw JsonNode values, so the method's own types are not checked here.
         */
        private Map<String, JsonNode> params;

        private Builder() {
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        public Builder id(Object id) {
            this.id = id;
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
         * An id that is never set stays null. Nothing here requires one to be given.
         */
        public JSONRPCRequest build() {
            return new JSONRPCRequest(jsonrpc, id, method, params);
        }
    }
}
