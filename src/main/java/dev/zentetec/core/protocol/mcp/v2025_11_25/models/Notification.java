/*
 * Models a generic notification as a method name plus params kept as raw JSON nodes keyed by name,
 * so a params object of any shape can be held without a typed record. It does not implement
 * McpNotification, so it stands outside the sealed message hierarchy.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(
  ignoreUnknown=true
)
public record Notification (
  @JsonProperty("method") String method,
  @JsonProperty("params") @Nullable Map<String,JsonNode> params
) {

  /**
   * @return  A new builder instance of Notification
   */
  public static Builder builder() {
    return new Builder();
  }

  @JsonProperty("method")
  public String method() {
    return this.method;
  }

  /**
   * Null when the JSON has no params key or an explicit null; otherwise each top-level params
   * field maps to its node.
   */
  @JsonProperty("params")
  public @Nullable Map<String,JsonNode> params() {
    return this.params;
  }

  public static final class Builder {

    private String method;

    private Map<String,JsonNode> params;
    private Builder() {}

    public Builder method(String value) {
      this.method = value;
      return this;
    }

    public Builder params(Map<String,JsonNode> value) {
      this.params = value;
      return this;
    }

    public Notification build() {
      return new Notification(
        this.method,
        this.params
      );
    }
  }
}
