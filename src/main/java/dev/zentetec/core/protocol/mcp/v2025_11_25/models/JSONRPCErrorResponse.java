/*
 * Models a JSON-RPC reply that carries an Error instead of a result. JSONRPCResponse tells it
 * apart from JSONRPCResultResponse by its error key. id is nullable here, and build() passes
 * jsonrpc, id and error to the record unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * A response to a request that indicates an error occurred.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record JSONRPCErrorResponse(
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") @Nullable Object id,
        @JsonProperty("error") Error error
) implements JSONRPCResponse {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String jsonrpc;
        /**
         * May stay null, unlike in JSONRPCResultResponse, where id is not marked nullable.
         */
        private Object id;
        private Error error;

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

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public JSONRPCErrorResponse build() {
            return new JSONRPCErrorResponse(jsonrpc, id, error);
        }
    }
};
