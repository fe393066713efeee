/*
 * Wraps a Result in the JSON-RPC response envelope, together with the jsonrpc version string and
 * the id of the request being answered. It is a Jackson-mapped record with a Builder, and it
 * ignores unknown keys on input.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The JSON-RPC response envelope. result is typed as Result, and id is a String or number,
 * matching CallToolRequest.id. Unknown properties are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record CallToolResultResponse(
    @JsonProperty("result")
    Result result,
    
    @JsonProperty("jsonrpc")
    String jsonrpc,

    @JsonProperty("id")
    Object id
) {
    
    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("result")
    public Result result() {
        return result;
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
        private Result result;
        private String jsonrpc;
        private Object id;

        private Builder() {}

        public Builder result(Result result) {
            this.result = result;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * Accepts any object; to pair the response with its request, pass the same value that the
         * request's id held.
         */
        public Builder id(Object id) {
            this.id = id;
            return this;
        }

        /**
         * Hands the three fields over unchecked; any left unset are null.
         */
        public CallToolResultResponse build() {
            return new CallToolResultResponse(result, jsonrpc, id);
        }
    }
}
