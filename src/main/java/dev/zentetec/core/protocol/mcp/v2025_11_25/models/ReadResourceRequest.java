/*
 * Models a request envelope whose params are the typed read-resource parameters, with method,
 * jsonrpc and id kept as given; Jackson maps each component by its JSON key and skips unknown
 * keys.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ReadResourceRequest(
        @JsonProperty("method")
        String method,
        @JsonProperty("params")
        ReadResourceRequestParams params,
        @JsonProperty("jsonrpc")
        String jsonrpc,
        @JsonProperty("id")
        Object id
) implements McpRequest {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String method;
        private ReadResourceRequestParams params;
        private String jsonrpc;
        /**
         * Typed as Object so the id holds whatever Java value Jackson produces for a JSON string
         * or number; code comparing ids should not assume one type.
         */
        private Object id;

        private Builder() {}

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(ReadResourceRequestParams params) {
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

        /**
         * Passes all four fields unchecked, so any left unset become null.
         */
        public ReadResourceRequest build() {
            return new ReadResourceRequest(method, params, jsonrpc, id);
        }
    }
}
