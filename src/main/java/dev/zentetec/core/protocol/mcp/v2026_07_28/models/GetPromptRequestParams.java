/*
 * Holds the parameters of a prompt request: the name, optional arguments as raw JSON values,
 * request metadata, and two optional parts, inputResponses and requestState. Each maps to the JSON
 * key of the same name, and unknown keys are skipped on read. The Builder collects values, and
 * build passes them to the constructor by position, so changing the component order means changing
 * the build call to match.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * MCP GetPromptRequestParams model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record GetPromptRequestParams(
        @JsonProperty("name") String name,
        @JsonProperty("arguments") @Nullable Map<String, JsonNode> arguments,
        @JsonProperty("_meta") RequestMetaObject _meta,
        @JsonProperty("inputResponses") @Nullable InputResponses inputResponses,
        @JsonProperty("requestState") @Nullable String requestState
) {


    @JsonProperty("name")
    public String name() {
        return name;
    }

    @JsonProperty("arguments")
    public @Nullable Map<String, JsonNode> arguments() {
        // Arguments stay as JsonNode values, so the caller must read or convert each one; the map
        // reference is returned as stored.
        return arguments;
    }

    @JsonProperty("_meta")
    public RequestMetaObject _meta() {
        // Not marked nullable on the record, but it is null whenever the JSON lacks _meta or the
        // builder never set it.
        return _meta;
    }

    @JsonProperty("inputResponses")
    public @Nullable InputResponses inputResponses() {
        return inputResponses;
    }

    @JsonProperty("requestState")
    public @Nullable String requestState() {
        // Kept as a plain string; nothing here parses it.
        return requestState;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;
        private Map<String, JsonNode> arguments;
        private RequestMetaObject _meta;
        private InputResponses inputResponses;
        private String requestState;

        private Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder arguments(Map<String, JsonNode> arguments) {
            this.arguments = arguments;
            return this;
        }

        public Builder _meta(RequestMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        public Builder inputResponses(InputResponses inputResponses) {
            this.inputResponses = inputResponses;
            return this;
        }

        public Builder requestState(String requestState) {
            this.requestState = requestState;
            return this;
        }

        public GetPromptRequestParams build() {
            return new GetPromptRequestParams(
                    name,
                    arguments,
                    _meta,
                    inputResponses,
                    requestState);
        }
    }
}
