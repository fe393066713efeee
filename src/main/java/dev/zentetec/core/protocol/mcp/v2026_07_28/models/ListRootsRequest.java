/*
 * Models a roots-listing request whose only content is its method name and an optional params
 * object holding a raw _meta map. It implements InputRequest instead of McpRequest and has no
 * jsonrpc or id components, so it carries no JSON-RPC envelope of its own.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ListRootsRequest(@JsonProperty("method") String method,
        @JsonProperty("params") @Nullable Params params) implements InputRequest {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("method")
    public String method() {
        return method;
    }

    @JsonProperty("params")
    public @Nullable Params params() {
        return params;
    }

    /**
     * Nested params record with its own builder. A request built without params has params() null,
     * and a Params built without _meta has _meta() null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Params(@JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta) {

        public static Builder builder() {
            return new Builder();
        }

        @JsonProperty("_meta")
        public @Nullable Map<String, JsonNode> _meta() {
            return _meta;
        }

        public static final class Builder {
            private Map<String, JsonNode> _meta;

            private Builder() {
            }

            public Builder _meta(Map<String, JsonNode> _meta) {
                this._meta = _meta;
                return this;
            }

            public Params build() {
                return new Params(_meta);
            }
        }
    }

    public static final class Builder {
        private String method;
        private Params params;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(Params params) {
            this.params = params;
            return this;
        }

        /**
         * Both fields pass through unchecked, so an unset method gives a null method().
         */
        public ListRootsRequest build() {
            return new ListRootsRequest(method, params);
        }
    }
}
