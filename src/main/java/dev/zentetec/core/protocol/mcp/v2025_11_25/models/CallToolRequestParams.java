/*
 * Holds the parameters of a tool call: a tool name, raw JSON arguments, and optional
 * inputResponses, requestState, _meta and task values. Jackson binds these from the "params"
 * object of CallToolRequest, and the Builder assembles the same six values for sending.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CallToolRequestParams(
        @JsonProperty("name") String name,
        @JsonProperty("arguments") @Nullable Map<String, JsonNode> arguments,
        @JsonProperty("inputResponses") @Nullable Map<String, JsonNode> inputResponses,
        @JsonProperty("requestState") @Nullable String requestState,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
        @JsonProperty("task") @Nullable TaskMetadata task
) {

    public static Builder builder() { return new Builder(); }

    @JsonProperty("name")
    public String name() { return name; }

    /**
     * Argument values stay as raw JsonNode trees keyed by argument name, so each consumer converts
     * them itself. An absent "arguments" key leaves this null rather than an empty map, so callers
     * must check before iterating.
     */
    @JsonProperty("arguments")
    public @Nullable Map<String, JsonNode> arguments() { return arguments; }

    /**
     * Kept, like arguments, as name-keyed raw JSON with no typed binding. A missing key gives
     * null.
     */
    @JsonProperty("inputResponses")
    public @Nullable Map<String, JsonNode> inputResponses() { return inputResponses; }

    @JsonProperty("requestState")
    public @Nullable String requestState() { return requestState; }

    @JsonProperty("_meta")
    public @Nullable Map<String, JsonNode> _meta() { return _meta; }

    /**
     * Null when the JSON has no "task" object; otherwise Jackson binds that object to
     * TaskMetadata.
     */
    @JsonProperty("task")
    public @Nullable TaskMetadata task() { return task; }

    public static final class Builder {
        private String name;
        private Map<String, JsonNode> arguments;
        private Map<String, JsonNode> inputResponses;
        private String requestState;
        private Map<String, JsonNode> _meta;
        private TaskMetadata task;

        private Builder() {}

        public Builder name(String name) { this.name = name; return this; }
        public Builder arguments(Map<String, JsonNode> arguments) { this.arguments = arguments; return this; }
        public Builder inputResponses(Map<String, JsonNode> inputResponses) { this.inputResponses = inputResponses; return this; }
        public Builder requestState(String requestState) { this.requestState = requestState; return this; }
        public Builder _meta(Map<String, JsonNode> _meta) { this._meta = _meta; return this; }
        public Builder task(TaskMetadata task) { this.task = task; return this; }
        public CallToolRequestParams build() {
            return new CallToolRequestParams(
                    name, arguments, inputResponses, requestState, _meta, task
            );
        }
    }
}
