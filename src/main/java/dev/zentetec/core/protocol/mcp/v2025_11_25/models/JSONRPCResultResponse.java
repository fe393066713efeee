package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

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

    /**
     * id is required here and held as a String or number. The "result" key is what separates this
     * record from JSONRPCErrorResponse.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String jsonrpc;
        private Object id;
        private Result result;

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

        public Builder result(Result result) {
            this.result = result;
            return this;
        }

        /**
         * build() checks nothing, so fields left unset become null.
         */
        public JSONRPCResultResponse build() {
            return new JSONRPCResultResponse(jsonrpc, id, result);
        }
    }
};
