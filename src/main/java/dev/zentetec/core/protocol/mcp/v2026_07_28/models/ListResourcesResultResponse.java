/*
 * Puts a ListResourcesResult into a JSON-RPC response envelope with the jsonrpc version string and
 * the id of the request being answered, built through a fluent builder. The record implements no
 * message interface, so code that switches over McpMessage meets the inner result, not this
 * wrapper.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ListResourcesResultResponse(@JsonProperty("result") ListResourcesResult result,
        @JsonProperty("jsonrpc") String jsonrpc, @JsonProperty("id") Object id) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("result")
    public ListResourcesResult result() {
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
        private ListResourcesResult result;
        private String jsonrpc;
        private Object id;

        private Builder() {
        }

        public Builder result(ListResourcesResult result) {
            this.result = result;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * Accepts any Object, so a numeric id and a string id are both stored unchanged and
         * serialized as given.
         */
        public Builder id(Object id) {
            this.id = id;
            return this;
        }

        public ListResourcesResultResponse build() {
            return new ListResourcesResultResponse(result, jsonrpc, id);
        }
    }
}
