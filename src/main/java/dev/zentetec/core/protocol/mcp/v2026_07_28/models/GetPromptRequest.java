/*
 * Models a request envelope carrying a method name, GetPromptRequestParams, a version string and
 * an id, and is one of the McpRequest types. Jackson maps each component to the JSON key of the
 * same name and skips other keys on read. The Builder gathers the four values in any order, and
 * build creates the record, passing every unset field as null. The method string is not fixed
 * here, so callers must supply it.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * MCP GetPromptRequest model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record GetPromptRequest(
        @JsonProperty("method") String method,
        @JsonProperty("params") GetPromptRequestParams params,
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") Object id
) implements McpRequest {


    @JsonProperty("method")
    public String method() {
        return method;
    }

    @JsonProperty("params")
    public GetPromptRequestParams params() {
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

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String method;
        private GetPromptRequestParams params;
        private String jsonrpc;
        /**
         * Typed as Object, so the id keeps whatever Java value Jackson reads for it; the response
         * records also type their id as Object, so it can be copied back as is.
         */
        private Object id;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(GetPromptRequestParams params) {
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

        public GetPromptRequest build() {
            return new GetPromptRequest(
                    method,
                    params,
                    jsonrpc,
                    id);
        }
    }
}
