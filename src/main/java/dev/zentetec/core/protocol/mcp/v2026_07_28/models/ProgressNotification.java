/*
 * Represents a progress notification as method, jsonrpc and typed ProgressNotificationParams, and
 * implements McpNotification so it fits wherever that interface is expected. The builder gathers
 * the three values and build() constructs the record with them.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A notification informing the receiver of a progress update for a request. */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ProgressNotification(
    @JsonProperty("method") String method,
    @JsonProperty("params") ProgressNotificationParams params,
    @JsonProperty("jsonrpc") String jsonrpc
) implements McpNotification {
  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private String method;
    private ProgressNotificationParams params;
    private String jsonrpc;

    private Builder() {}

    public Builder method(String method) {
      this.method = method;
      return this;
    }
    public Builder params(ProgressNotificationParams params) {
      this.params = params;
      return this;
    }
    public Builder jsonrpc(String jsonrpc) {
      this.jsonrpc = jsonrpc;
      return this;
    }
    /**
     * No check ties method or jsonrpc to fixed strings here; whatever was set, or null, goes into
     * the record.
     */
    public ProgressNotification build() {
      return new ProgressNotification(method, params, jsonrpc);
    }
  }
}
