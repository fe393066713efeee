/*
 * Wraps a Result in a response envelope with a version string and the id of the request it
 * answers. The result is typed as Result rather than GetPromptResult, so the value read depends on
 * how Result itself is mapped. Unknown keys are skipped on read, and the Builder passes its three
 * fields unchanged to the constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * MCP GetPromptResultResponse model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record GetPromptResultResponse(
        @JsonProperty("result") Result result,
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") Object id
) {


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

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Result result;
        private String jsonrpc;
        /**
         * Typed as Object, as in the request types, so the id keeps whatever Java value Jackson
         * produced when reading it.
         */
        private Object id;

        private Builder() {
        }

        public Builder result(Result result) {
            this.result = result;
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

        public GetPromptResultResponse build() {
            return new GetPromptResultResponse(
                    result,
                    jsonrpc,
                    id);
        }
    }
}
