/*
 * Models the reply to a message-creation request: the model name, an optional stop reason, the
 * role and one SamplingMessageContentBlock as content, with optional _meta and
 * additionalProperties maps. Jackson fills it through the record constructor, skipping unknown
 * members, and writes it back through the @JsonProperty accessors. Code-side creation goes through
 * builder() and build().
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CreateMessageResult(
    @JsonProperty("model") String model,
    @JsonProperty("stopReason") @Nullable Object stopReason,
    @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
    @JsonProperty("role") Role role,
    @JsonProperty("content") SamplingMessageContentBlock content,
    @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties)
    implements McpResponse {

  public static Builder builder() {
    return new Builder();
  }

  @JsonProperty("model")
  public String model() {
    return model;
  }

  @JsonProperty("stopReason")
  public @Nullable Object stopReason() {
    return stopReason;
  }

  @JsonProperty("_meta")
  public @Nullable Map<String, JsonNode> _meta() {
    return _meta;
  }

  @JsonProperty("role")
  public Role role() {
    return role;
  }

  @JsonProperty("content")
  public SamplingMessageContentBlock content() {
    return content;
  }

  @JsonProperty("additionalProperties")
  public @Nullable Map<String, JsonNode> additionalProperties() {
    return additionalProperties;
  }

  public static final class Builder {
    private String model;
    private Object stopReason;
    private Map<String, JsonNode> _meta;
    private Role role;
    private SamplingMessageContentBlock content;
    private Map<String, JsonNode> additionalProperties;

    private Builder() {}

    public Builder model(String model) {
      this.model = model;
      return this;
    }

    public Builder stopReason(Object stopReason) {
      this.stopReason = stopReason;
      return this;
    }

    public Builder _meta(Map<String, JsonNode> _meta) {
      this._meta = _meta;
      return this;
    }

    public Builder role(Role role) {
      this.role = role;
      return this;
    }

    public Builder content(SamplingMessageContentBlock content) {
      this.content = content;
      return this;
    }

    public Builder additionalProperties(Map<String, JsonNode> additionalProperties) {
      this.additionalProperties = additionalProperties;
      return this;
    }

    public CreateMessageResult build() {
      // Order matches the record: model, stopReason, _meta, role, content, additionalProperties.
      // Unset fields arrive as null.
      return new CreateMessageResult(model, stopReason, _meta, role, content, additionalProperties);
    }
  }
}
