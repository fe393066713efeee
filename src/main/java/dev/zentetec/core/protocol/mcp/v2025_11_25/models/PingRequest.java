package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * A ping, issued by either the server or the client, to check that the other party is still alive. The receiver must promptly respond, or else may be disconnected.
 */

@JsonIgnoreProperties(
  ignoreUnknown=true
)
public record PingRequest (
  @JsonProperty("method") String method,
  @JsonProperty("params") @Nullable RequestParams params,
  @JsonProperty("jsonrpc") String jsonrpc,
  @JsonProperty("id") Object id
) implements McpRequest {

  /**
   * @return  A new builder instance of PingRequest
   */
  public static Builder builder() {
    return new Builder();
  }

  @JsonProperty("method")
  public String method() {
    return this.method;
  }

  /**
   * A ping with no params reads with params null.
   */
  @JsonProperty("params")
  public @Nullable RequestParams params() {
    return this.params;
  }

  @JsonProperty("jsonrpc")
  public String jsonrpc() {
    return this.jsonrpc;
  }

  /**
   * Under JSON-RPC the reply carries this same id, which is how the answer is matched to this
   * ping.
   */
  @JsonProperty("id")
  public Object id() {
    return this.id;
  }

  public static final class Builder {

    private String method;

    private RequestParams params;

    private String jsonrpc;

    private Object id;
    private Builder() {}

    public Builder method(String value) {
      this.method = value;
      return this;
    }

    public Builder params(RequestParams value) {
      this.params = value;
      return this;
    }

    public Builder jsonrpc(String value) {
      this.jsonrpc = value;
      return this;
    }

    public Builder id(Object value) {
      this.id = value;
      return this;
    }

    /**
     * No field is checked. method, jsonrpc and id stay null if never set.
     */
    public PingRequest build() {
      return new PingRequest(
        this.method,
        this.params,
        this.jsonrpc,
        this.id
      );
    }
  }
}
