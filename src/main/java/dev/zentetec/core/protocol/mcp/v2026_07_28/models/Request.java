/*
 * Represents a request as a method name plus a map of still-undecoded parameter nodes, so one
 * record can carry the params of any method. The Builder stores both and passes them to the
 * constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Method-agnostic request shape: params stay as raw JSON nodes keyed by name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record Request(
        @JsonProperty("method") String method,
        @JsonProperty("params") @Nullable Map<String, JsonNode> params
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String method;
        private Map<String, JsonNode> params;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        /**
         * Each value stays a JsonNode, to be bound to a concrete type once the method is known.
         * The map is kept by reference.
         */
        public Builder params(Map<String, JsonNode> params) {
            this.params = params;
            return this;
        }

        public Request build() {
            return new Request(method, params);
        }
    }
}
