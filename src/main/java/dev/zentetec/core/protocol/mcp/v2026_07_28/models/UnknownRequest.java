/*
 * Holds a request whose method has no dedicated model, keeping params as an untyped JsonNode so
 * that its content is held as read. It implements McpRequest, so it can travel alongside the typed
 * requests.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * A request whose method is not known: id, method and raw params.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record UnknownRequest(
        @JsonProperty("id") @Nullable Object id,
        @JsonProperty("method") String method,
        @JsonProperty("params") @Nullable JsonNode params
) implements McpRequest {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Object id;
        private String method;
        private JsonNode params;

        private Builder() {
        }

        /**
         * id is an Object and may be null, unlike in SubscriptionsListenRequest, where id has no
         * nullable mark.
         */
        public Builder id(Object id) {
            this.id = id;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(JsonNode params) {
            this.params = params;
            return this;
        }

        /**
         * There is no jsonrpc component here, so under Jackson a jsonrpc key is ignored on read
         * and is absent on write.
         */
        public UnknownRequest build() {
            return new UnknownRequest(id, method, params);
        }
    }
}
