/*
 * Models the reply to an elicitation request: an action string, an optional content map from field
 * names to JSON values, and optional _meta and additionalProperties maps. It implements
 * McpResponse. Jackson reads it through its constructor, skipping unknown members, and code
 * assembles it through builder() and build().
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ElicitResult(
    @JsonProperty("action") String action,
    @JsonProperty("content") @Nullable Map<String, JsonNode> content,
    @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
    @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties)
    implements McpResponse {

  public static Builder builder() {
    return new Builder();
  }

  @JsonProperty("action")
  public String action() {
    return action;
  }

  @JsonProperty("content")
  public @Nullable Map<String, JsonNode> content() {
    return content;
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
    private String action;
    private Map<String, JsonNode> content;
    private Map<String, JsonNode> _meta;
    private Map<String, JsonNode> additionalProperties;

    private Builder() {}

    public Builder action(String action) {
      this.action = action;
      return this;
    }

    public Builder content(Map<String, JsonNode> content) {
      this.content = content;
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

    public ElicitResult build() {
      // Unset fields arrive as null, and action is not checked.
      return new ElicitResult(action, content, _meta, additionalProperties);
    }
  }
}
