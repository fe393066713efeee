/*
 * Carries a log message notification: a method name, the JSON-RPC version string and a
 * LoggingMessageNotificationParams body. It belongs to the McpNotification branch and has no id
 * component. Jackson maps each component by its JSON key, and the builder offers a second way to
 * assemble one.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys, such as an id key, are ignored on read rather than raising an error.
 */
@JsonIgnoreProperties(
  ignoreUnknown=true
)
public record LoggingMessageNotification (
  @JsonProperty("method") String method,
  @JsonProperty("params") LoggingMessageNotificationParams params,
  @JsonProperty("jsonrpc") String jsonrpc
) implements McpNotification {

  /**
   * @return  A new builder instance of LoggingMessageNotification
   */
  public static Builder builder() {
    return new Builder();
  }

  @JsonProperty("method")
  public String method() {
    return this.method;
  }

  @JsonProperty("params")
  public LoggingMessageNotificationParams params() {
    return this.params;
  }

  @JsonProperty("jsonrpc")
  public String jsonrpc() {
    return this.jsonrpc;
  }

  public static final class Builder {

    private String method;

    private LoggingMessageNotificationParams params;

    private String jsonrpc;
    private Builder() {}

    public Builder method(String value) {
      this.method = value;
      return this;
    }

    public Builder params(LoggingMessageNotificationParams value) {
      this.params = value;
      return this;
    }

    public Builder jsonrpc(String value) {
      this.jsonrpc = value;
      return this;
    }

    /**
     * Builds without validation: method and jsonrpc are neither checked nor defaulted, so the
     * caller must set the values the wire format expects.
     */
    public LoggingMessageNotification build() {
      return new LoggingMessageNotification(
        this.method,
        this.params,
        this.jsonrpc
      );
    }
  }
}
