/*
 * Wraps a ReadResourceResult in a JSON-RPC response envelope along with the version string and the
 * request id. It is a Jackson-mapped record filled by a Builder.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON-RPC envelope carrying a ReadResourceResult under "result".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ReadResourceResultResponse(
        @JsonProperty("result") ReadResourceResult result,
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") Object id) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ReadResourceResult result;
        private String jsonrpc;
        private Object id;

        private Builder() {
        }

        public Builder result(ReadResourceResult result) {
            this.result = result;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * Typed as Object so that a string or numeric id can be echoed back as received. Jackson
         * binds such JSON values to a String or a Number type.
         */
        public Builder id(Object id) {
            this.id = id;
            return this;
        }

        /**
         * jsonrpc is not defaulted, so it must be set before the response is serialized.
         */
        public ReadResourceResultResponse build() {
            return new ReadResourceResultResponse(result, jsonrpc, id);
        }
    }
}
