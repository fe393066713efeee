/*
 * Wraps one Task as a result, with optional _meta and additionalProperties maps. Unlike
 * CompleteResult, CreateMessageResult and ElicitResult, it declares no interface, so it is not an
 * McpResponse. Jackson reads it through its constructor and skips unknown members; code builds it
 * through builder() and build().
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CreateTaskResult(
    @JsonProperty("task") Task task,
    @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
    @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties) {

  public static Builder builder() {
    return new Builder();
  }

  @JsonProperty("task")
  public Task task() {
    return task;
  }

  @JsonProperty("_meta")
  public @Nullable Map<String, JsonNode> _meta() {
    return _meta;
  }

  @JsonProperty("additionalProperties")
  public @Nullable Map<String, JsonNode> additionalProperties() {
    return additionalProperties;
  }

  public static final class Builder {
    private Task task;
    private Map<String, JsonNode> _meta;
    private Map<String, JsonNode> additionalProperties;

    private Builder() {}

    public Builder task(Task task) {
      this.task = task;
      return this;
    }

    public Builder _meta(Map<String, JsonNode> _meta) {
      this._meta = _meta;
      return this;
    }

    public Builder additionalProperties(Map<String, JsonNode> additionalProperties) {
      this.additionalProperties = additionalProperties;
      return this;
    }

    public CreateTaskResult build() {
      return new CreateTaskResult(task, _meta, additionalProperties);
    }
  }
}
