/*
 * Models a paginated JSON-RPC request as params, method, jsonrpc and id. Jackson fills it from
 * JSON, or the builder's build() hands its four collected values to the record in declaration
 * order, unchecked and null where never set.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record PaginatedRequest(
    @JsonProperty("params") PaginatedRequestParams params,
    @JsonProperty("method") String method,
    @JsonProperty("jsonrpc") String jsonrpc,
    @JsonProperty("id") Object id
) {
  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private PaginatedRequestParams params;
    private String method;
    private String jsonrpc;
    /**
     * Typed Object so the id can hold whatever Jackson maps a JSON id to, such as an Integer for 7
     * or a String for "a1".
     */
    private Object id;

    private Builder() {}

    public Builder params(PaginatedRequestParams params) {
      this.params = params;
      return this;
    }
    public Builder method(String method) {
      this.method = method;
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
    public PaginatedRequest build() {
      return new PaginatedRequest(params, method, jsonrpc, id);
    }
  }
}
