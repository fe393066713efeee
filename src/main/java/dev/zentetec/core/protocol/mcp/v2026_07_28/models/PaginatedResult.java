/*
 * Models a paginated result: an optional next cursor, optional result meta, a result type and a
 * map of extra JsonNode values. Jackson reads it from JSON, or the builder assembles it and passes
 * its four fields to the record unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

/**
 * Unlisted JSON fields are dropped. The additionalProperties component binds only a JSON field
 * literally named additionalProperties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record PaginatedResult(
    @JsonProperty("nextCursor") @Nullable String nextCursor,
    @JsonProperty("_meta") @Nullable ResultMetaObject _meta,
    @JsonProperty("resultType") String resultType,
    @JsonProperty("additionalProperties") @Nullable Map<String, tools.jackson.databind.JsonNode> additionalProperties
) {
  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private String nextCursor;
    private ResultMetaObject _meta;
    private String resultType;
    private Map<String, tools.jackson.databind.JsonNode> additionalProperties;

    private Builder() {}

    public Builder nextCursor(String nextCursor) {
      this.nextCursor = nextCursor;
      return this;
    }
    public Builder _meta(ResultMetaObject _meta) {
      this._meta = _meta;
      return this;
    }
    public Builder resultType(String resultType) {
      this.resultType = resultType;
      return this;
    }
    public Builder additionalProperties(Map<String, tools.jackson.databind.JsonNode> additionalProperties) {
      this.additionalProperties = additionalProperties;
      return this;
    }
    /**
     * Each call builds a new result from the builder's current fields, so repeated calls share the
     * same map instance.
     */
    public PaginatedResult build() {
      return new PaginatedResult(nextCursor, _meta, resultType, additionalProperties);
    }
  }
}
