package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Both fields are nullable, so a record with neither set is valid.
 */
@JsonIgnoreProperties(
  ignoreUnknown=true
)
public record PaginatedRequestParams (
  @JsonProperty("cursor") @Nullable String cursor,
  @JsonProperty("_meta") @Nullable Map<String,JsonNode> _meta
) {

  /**
   * @return  A new builder instance of PaginatedRequestParams
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * @return  An opaque token representing the current pagination position.
   * If provided, the server should return results starting after this cursor.
   */
  @JsonProperty("cursor")
  public @Nullable String cursor() {
    // Send back exactly the nextCursor received from a PaginatedResult. Nothing here parses or
    // builds the token.
    return this.cursor;
  }

  @JsonProperty("_meta")
  public @Nullable Map<String,JsonNode> _meta() {
    return this._meta;
  }

  public static final class Builder {

    private String cursor;

    private Map<String,JsonNode> _meta;
    private Builder() {}

    public Builder cursor(String value) {
      this.cursor = value;
      return this;
    }

    public Builder _meta(Map<String,JsonNode> value) {
      this._meta = value;
      return this;
    }

    public PaginatedRequestParams build() {
      return new PaginatedRequestParams(
        this.cursor,
        this._meta
      );
    }
  }
}
