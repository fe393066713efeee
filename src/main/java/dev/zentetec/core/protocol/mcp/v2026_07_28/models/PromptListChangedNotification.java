/*
 * Represents the prompt-list-changed notification as method, jsonrpc and optional
 * NotificationParams, and implements McpNotification. The builder stores the three values and
 * build() forwards them unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/** A notification informing the receiver that the list of prompts offered has changed. */
@JsonIgnoreProperties(ignoreUnknown = true)
public record PromptListChangedNotification(
    @JsonProperty("method") String method,
    @JsonProperty("params") @Nullable NotificationParams params,
    @JsonProperty("jsonrpc") String jsonrpc
) implements McpNotification {
  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private String method;
    private NotificationParams params;
    private String jsonrpc;

    private Builder() {}

    public Builder method(String method) {
      this.method = method;
      return this;
    }
    public Builder params(NotificationParams params) {
      this.params = params;
      return this;
    }
    public Builder jsonrpc(String jsonrpc) {
      this.jsonrpc = jsonrpc;
      return this;
    }
    public PromptListChangedNotification build() {
      return new PromptListChangedNotification(method, params, jsonrpc);
    }
  }
}
