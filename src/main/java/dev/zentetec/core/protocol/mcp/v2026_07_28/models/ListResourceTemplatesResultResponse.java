/*
 * Wraps a ListResourceTemplatesResult in a JSON-RPC response envelope that carries the jsonrpc
 * version string and the request id, and offers a fluent builder to assemble one. Unlike the
 * result types, this record implements no message interface, so it stands outside the sealed
 * McpMessage union.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ListResourceTemplatesResultResponse(@JsonProperty("result") ListResourceTemplatesResult result,
        @JsonProperty("jsonrpc") String jsonrpc, @JsonProperty("id") Object id) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("result")
    public ListResourceTemplatesResult result() {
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
        private ListResourceTemplatesResult result;
        private String jsonrpc;
        private Object id;

        private Builder() {
        }

        public Builder result(ListResourceTemplatesResult result) {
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
         * Passes every field through unchecked, so an unset field becomes null in the record; id
         * is typed Object, so both a numeric id and a string id fit.
         */
        public ListResourceTemplatesResultResponse build() {
            return new ListResourceTemplatesResultResponse(result, jsonrpc, id);
        }
    }
}
