/*
 * Wraps a ListPromptsResult in a JSON-RPC reply with the protocol version and the id of the
 * request it answers, so the result keeps its concrete type rather than the general Result that
 * JSONRPCResultResponse holds. It implements no interface, so it is not a JSONRPCResponse subtype
 * and that interface's deduction never selects it. The Builder sets the three components.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ListPromptsResultResponse(
    @JsonProperty("result") ListPromptsResult result,
    @JsonProperty("jsonrpc") String jsonrpc,
    @JsonProperty("id") Object id
) {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ListPromptsResult result;
        private String jsonrpc;
        private Object id;

        private Builder() {
        }

        public Builder result(final ListPromptsResult result) {
            this.result = result;
            return this;
        }

        public Builder jsonrpc(final String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        public Builder id(final Object id) {
            this.id = id;
            return this;
        }

        public ListPromptsResultResponse build() {
            return new ListPromptsResultResponse(
                this.result,
                this.jsonrpc,
                this.id
            );
        }
    }
}
