/*
 * Carries a paginated request's params: an optional cursor and the request _meta, set on the
 * builder before build().
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public record PaginatedRequestParams(
    @JsonProperty("cursor") @Nullable String cursor,
    @JsonProperty("_meta") RequestMetaObject _meta
) {
  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private String cursor;
    private RequestMetaObject _meta;

    private Builder() {}

    public Builder cursor(String cursor) {
      this.cursor = cursor;
      return this;
    }
    public Builder _meta(RequestMetaObject _meta) {
      this._meta = _meta;
      return this;
    }
    public PaginatedRequestParams build() {
      return new PaginatedRequestParams(cursor, _meta);
    }
  }
}
