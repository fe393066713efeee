/*
 * Models a paginated request as a JSON-RPC version, a method, an id and optional params carrying a
 * cursor. It is not among the McpRequest permits, so it stands apart from the sealed message
 * hierarchy. Jackson binds each component by its JSON key and skips unknown ones; the builder
 * assembles the same values without checks.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * Base shape for paginated requests.
 */

@JsonIgnoreProperties(
  ignoreUnknown=true
)
public record PaginatedRequest (
  @JsonProperty("params") @Nullable PaginatedRequestParams params,
  @JsonProperty("method") String method,
  @JsonProperty("jsonrpc") String jsonrpc,
  @JsonProperty("id") Object id
) {

  /**
   * @return  A new builder instance of PaginatedRequest
   */
  public static Builder builder() {
    return new Builder();
  }

  @JsonProperty("params")
  public @Nullable PaginatedRequestParams params() {
    return this.params;
  }

  @JsonProperty("method")
  public String method() {
    return this.method;
  }

  @JsonProperty("jsonrpc")
  public String jsonrpc() {
    return this.jsonrpc;
  }

  /**
   * id is typed Object, so Jackson reads a JSON string as a String and an integer as an Integer,
   * Long or BigInteger depending on its size. Callers comparing ids must handle each of these
   * forms.
   */
  @JsonProperty("id")
  public Object id() {
    return this.id;
  }

  public static final class Builder {

    private PaginatedRequestParams params;

    private String method;

    private String jsonrpc;

    private Object id;
    private Builder() {}

    public Builder params(PaginatedRequestParams value) {
      this.params = value;
      return this;
    }

    public Builder method(String value) {
      this.method = value;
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

    public PaginatedRequest build() {
      return new PaginatedRequest(
        this.params,
        this.method,
        this.jsonrpc,
        this.id
      );
    }
  }
}
