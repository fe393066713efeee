/*
 * Holds a resource read's parameters: the request _meta and uri, plus optional input responses and
 * request state. Jackson fills it by field name, and the builder collects the same four values for
 * build().
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ReadResourceRequestParams(
    @JsonProperty("_meta") RequestMetaObject _meta,
    @JsonProperty("uri") String uri,
    @JsonProperty("inputResponses") @Nullable InputResponses inputResponses,
    @JsonProperty("requestState") @Nullable String requestState
) {
  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private RequestMetaObject _meta;
    private String uri;
    private InputResponses inputResponses;
    private String requestState;

    private Builder() {}

    public Builder _meta(RequestMetaObject _meta) {
      this._meta = _meta;
      return this;
    }
    public Builder uri(String uri) {
      this.uri = uri;
      return this;
    }
    public Builder inputResponses(InputResponses inputResponses) {
      this.inputResponses = inputResponses;
      return this;
    }
    public Builder requestState(String requestState) {
      this.requestState = requestState;
      return this;
    }
    /**
     * uri and requestState are both Strings, so swapping their positions in this call would
     * compile and mix them up.
     */
    public ReadResourceRequestParams build() {
      return new ReadResourceRequestParams(_meta, uri, inputResponses, requestState);
    }
  }
}
