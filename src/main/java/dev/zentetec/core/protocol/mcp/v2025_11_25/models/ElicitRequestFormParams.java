/*
 * Holds the form variant of elicitation parameters: a message to show, the JSON schema of the
 * requested input, an optional mode string, and optional _meta and task metadata. As one of two
 * ElicitRequestParams implementations, it can sit in ElicitRequest.params. Jackson builds it
 * through the record constructor, skipping unknown members, and Builder.build() passes the five
 * fields through unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ElicitRequestFormParams(
    @JsonProperty("mode") @Nullable String mode,
    @JsonProperty("message") String message,
    @JsonProperty("requestedSchema") JsonNode requestedSchema,
    @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
    @JsonProperty("task") @Nullable TaskMetadata task)
    implements ElicitRequestParams {

  public static Builder builder() {
    return new Builder();
  }

  @JsonProperty("mode")
  public @Nullable String mode() {
    return mode;
  }

  @JsonProperty("message")
  public String message() {
    return message;
  }

  /**
   * The schema is held as a JSON tree. This record does not check that it is a valid schema.
   */
  @JsonProperty("requestedSchema")
  public JsonNode requestedSchema() {
    return requestedSchema;
  }

  @JsonProperty("_meta")
  public @Nullable Map<String, JsonNode> _meta() {
    return _meta;
  }

  @JsonProperty("task")
  public @Nullable TaskMetadata task() {
    return task;
  }

  /**
   * Builder fields start null, and build() does no check, so message and requestedSchema come out
   * null if never set.
   */
  public static final class Builder {
    private String mode;
    private String message;
    private JsonNode requestedSchema;
    private Map<String, JsonNode> _meta;
    private TaskMetadata task;

    private Builder() {}

    public Builder mode(String mode) {
      this.mode = mode;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    /**
     * The JsonNode is stored by reference, so a mutable ObjectNode changed after build() shows
     * that change in the record.
     */
    public Builder requestedSchema(JsonNode requestedSchema) {
      this.requestedSchema = requestedSchema;
      return this;
    }

    public Builder _meta(Map<String, JsonNode> _meta) {
      this._meta = _meta;
      return this;
    }

    public Builder task(TaskMetadata task) {
      this.task = task;
      return this;
    }

    public ElicitRequestFormParams build() {
      return new ElicitRequestFormParams(mode, message, requestedSchema, _meta, task);
    }
  }
}
