/*
 * Carries a single task id as a JSON object under the key "taskId", and unknown keys are dropped
 * when it is read. The nested Builder is the only construction helper, and it sets that one field.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Metadata that ties a message to a task.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record RelatedTaskMetadata(
        @JsonProperty("taskId") String taskId
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String taskId;

        private Builder() {
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        /**
         * An unset taskId reaches the record as null, and nothing is checked here.
         */
        public RelatedTaskMetadata build() {
            return new RelatedTaskMetadata(taskId);
        }
    }
}
