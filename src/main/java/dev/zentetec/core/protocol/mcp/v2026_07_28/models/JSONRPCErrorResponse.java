/*
 * Models a JSON-RPC error reply that carries the protocol version string, the id of the request it
 * answers and an Error object. As a JSONRPCResponse subtype, deduction picks it when the incoming
 * object has an "error" key instead of "result". The Builder fills the three components by chained
 * calls.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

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
        private Object id;
        private Error error;

        private Builder() {
        }

        public Builder jsonrpc(final String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * id is typed Object so it can hold string or numeric ids, and it is nullable here, unlike
         * in JSONRPCResultResponse.
         */
        public Builder id(final Object id) {
            this.id = id;
            return this;
        }

        public Builder error(final Error error) {
            this.error = error;
            return this;
        }

        public JSONRPCErrorResponse build() {
            return new JSONRPCErrorResponse(
                this.jsonrpc,
                this.id,
                this.error
            );
        }
    }
}
