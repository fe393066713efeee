/*
 * Carries a progress notification: a method, the JSON-RPC version and a ProgressNotificationParams
 * body whose token ties it to the request being tracked. It joins the McpNotification branch of
 * the sealed hierarchy, has no id, and is read and written by Jackson through the JSON key on each
 * component.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(
  ignoreUnknown=true
)
public record ProgressNotification (
  @JsonProperty("method") String method,
  @JsonProperty("params") ProgressNotificationParams params,
  @JsonProperty("jsonrpc") String jsonrpc
) implements McpNotification {

  /**
   * @return  A new builder instance of ProgressNotification
   */
  public static Builder builder() {
    return new Builder();
  }

  @JsonProperty("method")
  public String method() {
    return this.method;
  }

  @JsonProperty("params")
  public ProgressNotificationParams params() {
    return this.params;
  }

  @JsonProperty("jsonrpc")
  public String jsonrpc() {
    return this.jsonrpc;
  }

  public static final class Builder {

    private String method;

    private ProgressNotificationParams params;

    private String jsonrpc;
    private Builder() {}

    public Builder method(String value) {
      this.method = value;
      return this;
    }

    public Builder params(ProgressNotificationParams value) {
      this.params = value;
      return this;
    }

    public Builder jsonrpc(String value) {
      this.jsonrpc = value;
      return this;
    }

    /**
     * Passes the fields as they were set. An unset params reaches the record as null, since
     * nothing here validates or defaults it.
     */
    public ProgressNotification build() {
      return new ProgressNotification(
        this.method,
        this.params,
        this.jsonrpc
      );
    }
  }
}
