/*
 * Models a JSON-RPC notification whose params hold just an elicitationId. It has method and
 * jsonrpc members but no id, unlike ElicitRequest, and unknown members are skipped on read. The
 * nested Params record has its own Builder, so a caller builds Params first and passes it to the
 * outer Builder.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ElicitationCompleteNotification(
    @JsonProperty("method") String method,
    @JsonProperty("params") Params params,
    @JsonProperty("jsonrpc") String jsonrpc)
    implements McpNotification {

  public static Builder builder() {
    return new Builder();
  }

  @JsonProperty("method")
  public String method() {
    return method;
  }

  @JsonProperty("params")
  public Params params() {
    return params;
  }

  @JsonProperty("jsonrpc")
  public String jsonrpc() {
    return jsonrpc;
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public record Params(@JsonProperty("elicitationId") String elicitationId) {

    /**
     * Inside Params the simple name Builder resolves to Params.Builder, so this returns the nested
     * builder.
     */
    public static Builder builder() {
      return new Builder();
    }

    @JsonProperty("elicitationId")
    public String elicitationId() {
      return elicitationId;
    }

    public static final class Builder {
      private String elicitationId;

      private Builder() {}

      public Builder elicitationId(String elicitationId) {
        this.elicitationId = elicitationId;
        return this;
      }

      public Params build() {
        return new Params(elicitationId);
      }
    }
  }

  public static final class Builder {
    private String method;
    private Params params;
    private String jsonrpc;

    private Builder() {}

    public Builder method(String method) {
      this.method = method;
      return this;
    }

    public Builder params(Params params) {
      this.params = params;
      return this;
    }

    public Builder jsonrpc(String jsonrpc) {
      this.jsonrpc = jsonrpc;
      return this;
    }

    public ElicitationCompleteNotification build() {
      // Nothing is defaulted: method and jsonrpc, and params too, arrive as null when never set.
      return new ElicitationCompleteNotification(method, params, jsonrpc);
    }
  }
}
