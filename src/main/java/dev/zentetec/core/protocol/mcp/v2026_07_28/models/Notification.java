/*
 * Holds a notification as a method name plus raw params, each param kept as an unparsed JsonNode
 * keyed by field name. The builder collects both values and passes them straight to the record
 * constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public record Notification(
    @JsonProperty("method") String method,
    @JsonProperty("params") @Nullable Map<String, tools.jackson.databind.JsonNode> params
) {
  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private String method;
    private Map<String, tools.jackson.databind.JsonNode> params;

    private Builder() {}

    public Builder method(String method) {
      this.method = method;
      return this;
    }
    /**
     * Keeps the caller's map itself, and the record stores that same reference, so later changes
     * to the map show through in the built notification.
     */
    public Builder params(Map<String, tools.jackson.databind.JsonNode> params) {
      this.params = params;
      return this;
    }
    public Notification build() {
      return new Notification(method, params);
    }
  }
}
