/*
 * Models a JSON-RPC elicitation request with method, jsonrpc and id members. Its params are typed
 * by the ElicitRequestParams interface, which both ElicitRequestFormParams and
 * ElicitRequestURLParams implement. Unknown members are skipped on read, and builder() with
 * build() assembles one in code.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ElicitRequest(
    @JsonProperty("method") String method,
    @JsonProperty("params") ElicitRequestParams params,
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
  public ElicitRequestParams params() {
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
    private ElicitRequestParams params;
    private String jsonrpc;
    private Object id;

    private Builder() {}

    public Builder method(String method) {
      this.method = method;
      return this;
    }

    public Builder params(ElicitRequestParams params) {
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

    public ElicitRequest build() {
      // Nothing is defaulted: method and jsonrpc both stay null unless set.
      return new ElicitRequest(method, params, jsonrpc, id);
    }
  }
}
