/*
 * Models the fields a paginated response carries: an optional nextCursor, a _meta map and an
 * additionalProperties map, all nullable. ListToolsResult repeats these three components and adds
 * tools. This record is not an McpResponse, so it stays outside the sealed hierarchy, and unknown
 * keys are ignored on read.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Base shape for paginated responses.
 */

@JsonIgnoreProperties(
  ignoreUnknown=true
)
public record PaginatedResult (
  @JsonProperty("nextCursor") @Nullable String nextCursor,
  @JsonProperty("_meta") @Nullable Map<String,JsonNode> _meta,
  @JsonProperty("additionalProperties") @Nullable Map<String,JsonNode> additionalProperties
) {

  /**
   * @return  A new builder instance of PaginatedResult
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * @return  An opaque token representing the pagination position after the last returned result.
   * If present, there may be more results available.
   */
  @JsonProperty("nextCursor")
  public @Nullable String nextCursor() {
    return this.nextCursor;
  }

  @JsonProperty("_meta")
  public @Nullable Map<String,JsonNode> _meta() {
    return this._meta;
  }

  /**
   * Bound to a JSON key literally named additionalProperties. Other unknown keys are dropped by
   * ignoreUnknown rather than landing in this map.
   */
  @JsonProperty("additionalProperties")
  public @Nullable Map<String,JsonNode> additionalProperties() {
    return this.additionalProperties;
  }

  public static final class Builder {

    private String nextCursor;

    private Map<String,JsonNode> _meta;

    private Map<String,JsonNode> additionalProperties;
    private Builder() {}

    public Builder nextCursor(String value) {
      this.nextCursor = value;
      return this;
    }

    public Builder _meta(Map<String,JsonNode> value) {
      this._meta = value;
      return this;
    }

    public Builder additionalProperties(Map<String,JsonNode> value) {
      this.additionalProperties = value;
      return this;
    }

    /**
     * Any component left unset stays null, which matches its nullable declaration, so an empty
     * builder yields a result with no cursor, no _meta and no additionalProperties.
     */
    public PaginatedResult build() {
      return new PaginatedResult(
        this.nextCursor,
        this._meta,
        this.additionalProperties
      );
    }
  }
}
