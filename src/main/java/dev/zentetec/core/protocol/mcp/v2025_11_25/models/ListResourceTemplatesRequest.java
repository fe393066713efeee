/*
 * Models a JSON-RPC request record implementing McpRequest with a method name, an optional params
 * map, a jsonrpc string and an id. Jackson binds incoming JSON under the @JsonProperty names and
 * ignores unknown keys. Outgoing instances come from builder(), whose setters may be called in any
 * order before build().
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown=true)
public record ListResourceTemplatesRequest(
  @JsonProperty("method") @SuppressWarnings("NullableProblems") String method,
  @JsonProperty("params") @SuppressWarnings("NullableProblems") @Nullable Map<String, JsonNode> params,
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
  public @Nullable Map<String, JsonNode> params()
  {
      // Parameters stay as raw JsonNode values keyed by name and are not validated here; if the
      // JSON omits params this returns null, so callers check before reading entries.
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
      // Declared as Object to accept string or numeric ids alike; a JSON id of 12 binds to an
      // Integer and "12" to a String, and equality checks see them as different.
      return id;
  }

  public static final class Builder
  {

      private String method;

      private Map<String, JsonNode> params;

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

      public Builder params(final Map<String, JsonNode> params)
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

      public ListResourceTemplatesRequest build()
      {
          return new ListResourceTemplatesRequest(method,params,jsonrpc,id);
      }

  }

}
