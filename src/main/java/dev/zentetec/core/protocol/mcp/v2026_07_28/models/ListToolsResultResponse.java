/*
 * Wraps a ListToolsResult in a JSON-RPC response envelope that carries the jsonrpc version string
 * and the id of the answered request, assembled through a fluent builder. Because it implements no
 * message interface, it sits outside the sealed McpMessage union, although the inner
 * ListToolsResult is inside it.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown top-level members are skipped when reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ListToolsResultResponse(@JsonProperty("result") ListToolsResult result,
        @JsonProperty("jsonrpc") String jsonrpc, @JsonProperty("id") Object id) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("result")
    public ListToolsResult result() {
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
        private ListToolsResult result;
        private String jsonrpc;
        private Object id;

        private Builder() {
        }

        public Builder result(ListToolsResult result) {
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

        /**
         * No field is validated; an unset result, jsonrpc or id becomes null in the record.
         */
        public ListToolsResultResponse build() {
            return new ListToolsResultResponse(result, jsonrpc, id);
        }
    }
}
