/*
 * Carries the optional task metadata and the "_meta" map used by task-augmented requests, as a
 * record that Jackson maps to the keys "task" and "_meta", ignoring unknown keys on read. Both
 * components may be null, so a Builder whose setters are never called yields a record with no task
 * and no metadata.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Common params for any task-augmented request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record TaskAugmentedRequestParams(
    @JsonProperty("task") @Nullable TaskMetadata task,
    @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta
) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("task")
    public @Nullable TaskMetadata task() {
        return task;
    }

    @JsonProperty("_meta")
    public @Nullable Map<String, JsonNode> _meta() {
        return _meta;
    }

    public static final class Builder {
        private TaskMetadata task;
        private Map<String, JsonNode> _meta;

        private Builder() {
        }

        public Builder task(TaskMetadata task) {
            this.task = task;
            return this;
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * Each call makes a new record from the current fields without resetting them, so one
         * builder can produce several equal instances.
         */
        public TaskAugmentedRequestParams build() {
            return new TaskAugmentedRequestParams(task, _meta);
        }
    }
}
