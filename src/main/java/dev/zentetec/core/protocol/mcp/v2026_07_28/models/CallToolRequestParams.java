/*
 * Carries the arguments of a tool call: the tool name, an argument map whose values stay as raw
 * JsonNode trees, request metadata, and optional inputResponses and requestState values. Jackson
 * maps each component to the key of the same name and ignores unknown keys. The Builder fills the
 * same five fields, and build() hands them to the canonical constructor in declaration order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Parameters for a tool call request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record CallToolRequestParams(
    @JsonProperty("name")
    String name,
    
    @JsonProperty("arguments")
    @Nullable
    Map<String, JsonNode> arguments,

    @JsonProperty("_meta")
    RequestMetaObject _meta,

    @JsonProperty("inputResponses")
    @Nullable
    InputResponses inputResponses,

    @JsonProperty("requestState")
    @Nullable
    String requestState
) {
    
    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("name")
    public String name() {
        return name;
    }

    /**
     * Each value is the untouched JSON of one argument, so converting it is left to whoever
     * handles the call. A null map and an empty map are stored as given and stay distinct.
     */
    @JsonProperty("arguments")
    public @Nullable Map<String, JsonNode> arguments() {
        return arguments;
    }

    @JsonProperty("_meta")
    public RequestMetaObject _meta() {
        return _meta;
    }

    @JsonProperty("inputResponses")
    public @Nullable InputResponses inputResponses() {
        return inputResponses;
    }

    @JsonProperty("requestState")
    public @Nullable String requestState() {
        return requestState;
    }

    public static final class Builder {
        private String name;
        private @Nullable Map<String, JsonNode> arguments;
        private RequestMetaObject _meta;
        private @Nullable InputResponses inputResponses;
        private @Nullable String requestState;

        private Builder() {}

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder arguments(@Nullable Map<String, JsonNode> arguments) {
            this.arguments = arguments;
            return this;
        }

        public Builder _meta(RequestMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        public Builder inputResponses(@Nullable InputResponses inputResponses) {
            this.inputResponses = inputResponses;
            return this;
        }

        public Builder requestState(@Nullable String requestState) {
            this.requestState = requestState;
            return this;
        }

        /**
         * No field is checked, so a name that was never set arrives as null.
         */
        public CallToolRequestParams build() {
            return new CallToolRequestParams(name, arguments, _meta, inputResponses, requestState);
        }
    }
}
