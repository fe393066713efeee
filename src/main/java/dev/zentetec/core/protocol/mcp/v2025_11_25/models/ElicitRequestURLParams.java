/*
 * Holds the URL variant of elicitation parameters: a mode, a message, an elicitationId and a URL,
 * with optional _meta and task metadata. As the other ElicitRequestParams implementation, it fits
 * in ElicitRequest.params. Jackson reads it through the record constructor, skipping unknown
 * members. Builder.build() passes the six fields straight into that constructor.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ElicitRequestURLParams(
    @JsonProperty("mode") String mode,
    @JsonProperty("message") String message,
    @JsonProperty("elicitationId") String elicitationId,
    @JsonProperty("url") String url,
    @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
    @JsonProperty("task") @Nullable TaskMetadata task)
    implements ElicitRequestParams {

  public static Builder builder() {
    return new Builder();
  }

  @JsonProperty("mode")
  public String mode() {
    return mode;
  }

  @JsonProperty("message")
  public String message() {
    return message;
  }

  @JsonProperty("elicitationId")
  public String elicitationId() {
    return elicitationId;
  }

  @JsonProperty("url")
  public String url() {
    return url;
  }

  @JsonProperty("_meta")
  public @Nullable Map<String, JsonNode> _meta() {
    return _meta;
  }

  @JsonProperty("task")
  public @Nullable TaskMetadata task() {
    return task;
  }

  public static final class Builder {
    private String mode;
    private String message;
    private String elicitationId;
    private String url;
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

    public Builder elicitationId(String elicitationId) {
      this.elicitationId = elicitationId;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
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

    public ElicitRequestURLParams build() {
      // Four of the six arguments are Strings (mode, message, elicitationId, url), so their order
      // must match the record exactly; a swap would still compile.
      return new ElicitRequestURLParams(mode, message, elicitationId, url, _meta, task);
    }
  }
}
