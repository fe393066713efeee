/*
 * Holds a task snapshot made of the task id, a TaskStatus, created and last-updated times as
 * strings, an optional message, and optional ttl and pollInterval values. Its components match
 * CancelTaskResult one for one, but the two are separate types. Jackson binds each component by
 * its annotated key and ignores unknown keys. The Builder accepts values in any order, and build
 * hands them to the constructor positionally.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * The response to a tasks/get request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record GetTaskResult(
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
        @JsonProperty("taskId") String taskId,
        @JsonProperty("status") TaskStatus status,
        @JsonProperty("statusMessage") @Nullable String statusMessage,
        @JsonProperty("createdAt") String createdAt,
        @JsonProperty("lastUpdatedAt") String lastUpdatedAt,
        @JsonProperty("ttl") @Nullable Long ttl,
        @JsonProperty("pollInterval") @Nullable Long pollInterval
) implements McpResponse {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Map<String, JsonNode> _meta;
        private String taskId;
        private TaskStatus status;
        private String statusMessage;
        private String createdAt;
        private String lastUpdatedAt;
        /**
         * Boxed Long, so an unset or absent ttl or pollInterval is null rather than 0.
         */
        private Long ttl;
        private Long pollInterval;

        private Builder() {
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder status(TaskStatus status) {
            this.status = status;
            return this;
        }

        public Builder statusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
            return this;
        }

        public Builder createdAt(String createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder lastUpdatedAt(String lastUpdatedAt) {
            this.lastUpdatedAt = lastUpdatedAt;
            return this;
        }

        public Builder ttl(Long ttl) {
            this.ttl = ttl;
            return this;
        }

        public Builder pollInterval(Long pollInterval) {
            this.pollInterval = pollInterval;
            return this;
        }

        public GetTaskResult build() {
            // The positional arguments must follow the component order. createdAt and
            // lastUpdatedAt are both strings, so a swap here would compile and silently store them
            // in the wrong fields.
            return new GetTaskResult(_meta, taskId, status, statusMessage, createdAt, lastUpdatedAt, ttl, pollInterval);
        }
    }
}
