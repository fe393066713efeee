/*
 * Represents the resource read request as method, typed params, jsonrpc and id, and implements
 * McpRequest so it fits wherever that interface is accepted. The builder stores the four values,
 * and build() passes them to the record in declaration order without checking any.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Request to read a specific resource URI. */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ReadResourceRequest(
    @JsonProperty("method") String method,
    @JsonProperty("params") ReadResourceRequestParams params,
    @JsonProperty("jsonrpc") String jsonrpc,
    @JsonProperty("id") Object id
) implements McpRequest {
  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private String method;
    private ReadResourceRequestParams params;
    private String jsonrpc;
    /**
     * Object because a JSON id may be a number or a string, which Jackson binds as, say, an
     * Integer or a String.
     */
    private Object id;

    private Builder() {}

    public Builder method(String method) {
      this.method = method;
      return this;
    }
    public Builder params(ReadResourceRequestParams params) {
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
    public ReadResourceRequest build() {
      return new ReadResourceRequest(method, params, jsonrpc, id);
    }
  }
}
