/*
 * Holds a page of Task objects plus optional _meta, nextCursor and additionalProperties in a
 * response record implementing McpResponse. Jackson binds it under the @JsonProperty names and
 * discards unknown members. builder() stores each component as given, and build() combines them
 * into the record.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * The response to a tasks/list request.
 *
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public record ListTasksResult(
  @JsonProperty("tasks") @SuppressWarnings("NullableProblems") List<Task> tasks,
  @JsonProperty("_meta") @SuppressWarnings("NullableProblems") @Nullable Map<String, JsonNode> _meta,
  @JsonProperty("nextCursor") @SuppressWarnings("NullableProblems") @Nullable String nextCursor,
  @JsonProperty("additionalProperties") @SuppressWarnings("NullableProblems") @Nullable Map<String, JsonNode> additionalProperties
) implements McpResponse {

  public static Builder builder()
  {
      return new Builder();
  }

  @JsonProperty("tasks")
  public List<Task> tasks()
  {
      return tasks;
  }

  @JsonProperty("_meta")
  public @Nullable Map<String, JsonNode> _meta()
  {
      // Arbitrary metadata kept as unparsed JsonNode values; null if _meta is absent from the
      // JSON.
      return _meta;
  }

  /**
   * An opaque token representing the pagination position after the last returned result. If present, there may be more results available.
   *
   */
  @JsonProperty("nextCursor")
  public @Nullable String nextCursor()
  {
      return nextCursor;
  }

  @JsonProperty("additionalProperties")
  public @Nullable Map<String, JsonNode> additionalProperties()
  {
      // Populated only from a key literally named additionalProperties; other unknown keys are
      // dropped by ignoreUnknown rather than gathered here.
      return additionalProperties;
  }

  public static final class Builder
  {

      private List<Task> tasks;

      private Map<String, JsonNode> _meta;

      private String nextCursor;

      private Map<String, JsonNode> additionalProperties;

      private Builder()
      {
      }

      public Builder tasks(final List<Task> tasks)
      {
          // The list is kept by reference, so later changes the caller makes to it show in the
          // built record.
          this.tasks = tasks;
          return this;
      }

      public Builder _meta(final Map<String, JsonNode> _meta)
      {
          this._meta = _meta;
          return this;
      }

      public Builder nextCursor(final String nextCursor)
      {
          this.nextCursor = nextCursor;
          return this;
      }

      public Builder additionalProperties(final Map<String, JsonNode> additionalProperties)
      {
          this.additionalProperties = additionalProperties;
          return this;
      }

      public ListTasksResult build()
      {
          // Each build() call makes a new record, but records from one builder share the same list
          // and map objects.
          return new ListTasksResult(tasks,_meta,nextCursor,additionalProperties);
      }

  }

}
