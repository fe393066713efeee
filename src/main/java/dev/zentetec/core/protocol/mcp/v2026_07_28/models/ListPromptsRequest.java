/*
 * Models a JSON-RPC request to list prompts: the method name, an optional params object held as
 * raw JSON nodes, the protocol version and the request id. Unknown keys are ignored on reading.
 * The Builder sets each component by chained calls, and build() passes them on unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ListPromptsRequest(
    @JsonProperty("method") String method,
    @JsonProperty("params") @Nullable Map<String, JsonNode> params,
    @JsonProperty("jsonrpc") String jsonrpc,
    @JsonProperty("id") Object id
) implements McpRequest {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String method;
        private Map<String, JsonNode> params;
        private String jsonrpc;
        private Object id;

        private Builder() {
        }

        public Builder method(final String method) {
            this.method = method;
            return this;
        }

        /**
         * params stays an untyped map of JsonNode values, so its keys are not checked here;
         * passing null leaves the record's params null.
         */
        public Builder params(final Map<String, JsonNode> params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(final String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * id is an Object so either string or numeric request ids fit.
         */
        public Builder id(final Object id) {
            this.id = id;
            return this;
        }

        public ListPromptsRequest build() {
            return new ListPromptsRequest(
                this.method,
                this.params,
                this.jsonrpc,
                this.id
            );
        }
    }
}
