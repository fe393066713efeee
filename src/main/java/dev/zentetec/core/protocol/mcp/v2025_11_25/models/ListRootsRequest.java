/*
 * Models a JSON-RPC request record implementing McpRequest whose params bind to the RequestParams
 * type instead of the raw map used by the other request records. Jackson reads it under the
 * @JsonProperty names and skips unknown members. builder() and build() let code assemble one with
 * fields set in any order.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown=true)
public record ListRootsRequest(
  @JsonProperty("method") @SuppressWarnings("NullableProblems") String method,
  @JsonProperty("params") @SuppressWarnings("NullableProblems") @Nullable RequestParams params,
  @JsonProperty("jsonrpc") @SuppressWarnings("NullableProblems") String jsonrpc,
  @JsonProperty("id") @SuppressWarnings("NullableProblems") Object id
) implements McpRequest {

  public static Builder builder()
  {
      return new Builder();
  }

  /**
   * The method to invoke
   *
   */
  @JsonProperty("method")
  public String method()
  {
      return method;
  }

  /**
   * The parameters for the request.
   *
   */
  @JsonProperty("params")
  public @Nullable RequestParams params()
  {
      // Because params is a typed object rather than a map of JsonNode, Jackson decodes it through
      // RequestParams's own mapping; an absent params member binds to null.
      return params;
  }

  @JsonProperty("jsonrpc")
  public String jsonrpc()
  {
      return jsonrpc;
  }

  @JsonProperty("id")
  public Object id()
  {
      // Typed Object so string and numeric ids both bind; for example 5 becomes an Integer and "5"
      // a String.
      return id;
  }

  public static final class Builder
  {

      private String method;

      private RequestParams params;

      private String jsonrpc;

      private Object id;

      private Builder()
      {
      }

      public Builder method(final String method)
      {
          this.method = method;
          return this;
      }

      public Builder params(final RequestParams params)
      {
          this.params = params;
          return this;
      }

      public Builder jsonrpc(final String jsonrpc)
      {
          this.jsonrpc = jsonrpc;
          return this;
      }

      public Builder id(final Object id)
      {
          this.id = id;
          return this;
      }

      public ListRootsRequest build()
      {
          // No defaults or checks: an unset method, jsonrpc or id passes into the record as null.
          return new ListRootsRequest(method,params,jsonrpc,id);
      }

  }

}
