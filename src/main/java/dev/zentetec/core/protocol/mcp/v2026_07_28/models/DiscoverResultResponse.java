/*
 * Holds a response envelope whose result is a DiscoverResult, next to a version string and the id
 * of the request it answers. Jackson maps the three JSON keys onto the record components and skips
 * any other key on read. The nested Builder gathers values one setter at a time, and build hands
 * them unchanged to the canonical constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * MCP DiscoverResultResponse model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record DiscoverResultResponse(
        @JsonProperty("result") DiscoverResult result,
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") Object id
) {


    @JsonProperty("result")
    public DiscoverResult result() {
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
        private DiscoverResult result;
        private String jsonrpc;
        /**
         * Typed as Object, so the id keeps whatever Java value Jackson produces for the id key,
         * such as a string or a number; nothing here narrows it.
         */
        private Object id;

        private Builder() {
        }

        public Builder result(DiscoverResult result) {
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

        public DiscoverResultResponse build() {
            return new DiscoverResultResponse(
                    result,
                    jsonrpc,
                    id);
        }
    }
}
