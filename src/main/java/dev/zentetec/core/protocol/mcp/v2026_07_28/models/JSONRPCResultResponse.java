/*
 * Models a successful JSON-RPC reply that holds the protocol version, the request id and a Result.
 * Within JSONRPCResponse, deduction selects it when a "result" key is present. The Builder sets
 * the three components by chained calls, and build() passes them on unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A successful (non-error) response to a request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record JSONRPCResultResponse(
    @JsonProperty("jsonrpc") String jsonrpc,
    @JsonProperty("id") Object id,
    @JsonProperty("result") Result result
) implements JSONRPCResponse {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String jsonrpc;
        private Object id;
        private Result result;

        private Builder() {
        }

        public Builder jsonrpc(final String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * id accepts any Object so string or numeric request ids fit; it is not marked nullable
         * here.
         */
        public Builder id(final Object id) {
            this.id = id;
            return this;
        }

        public Builder result(final Result result) {
            this.result = result;
            return this;
        }

        public JSONRPCResultResponse build() {
            return new JSONRPCResultResponse(
                this.jsonrpc,
                this.id,
                this.result
            );
        }
    }
}
