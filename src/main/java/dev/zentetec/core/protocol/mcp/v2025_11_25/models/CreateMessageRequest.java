/*
 * Models a JSON-RPC request whose params are a CreateMessageRequestParams, with the method name,
 * protocol version string and id kept as plain members. Jackson reads it through the record
 * constructor and skips unknown members; code fills it through builder() and build().
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CreateMessageRequest(
    @JsonProperty("method") String method,
    @JsonProperty("params") CreateMessageRequestParams params,
    @JsonProperty("jsonrpc") String jsonrpc,
    @JsonProperty("id") Object id)
    implements McpRequest {

  public static Builder builder() {
    return new Builder();
  }

  @JsonProperty("method")
  public String method() {
    return method;
  }

  @JsonProperty("params")
  public CreateMessageRequestParams params() {
    return params;
  }

  @JsonProperty("jsonrpc")
  public String jsonrpc() {
    return jsonrpc;
  }

  @JsonProperty("id")
  public Object id() {
    return id;
  }

  public static final class Builder {
    private String method;
    private CreateMessageRequestParams params;
    private String jsonrpc;
    private Object id;

    private Builder() {}

    public Builder method(String method) {
      this.method = method;
      return this;
    }

    public Builder params(CreateMessageRequestParams params) {
      this.params = params;
      return this;
    }

    public Builder jsonrpc(String jsonrpc) {
      this.jsonrpc = jsonrpc;
      return this;
    }

    public Builder id(Object id) {
      this.id = id;
      return this;
    }

    public CreateMessageRequest build() {
      // Nothing is defaulted: method and jsonrpc stay null unless set.
      return new CreateMessageRequest(method, params, jsonrpc, id);
    }
  }
}
