/*
 * Wraps a list of Root objects with optional _meta and additionalProperties in a response record
 * implementing McpResponse; unlike the paged list results it has no nextCursor. Jackson binds it
 * from the @JsonProperty names and ignores unknown members. builder() collects the three
 * components until build() creates the record.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * The client's response to a roots/list request from the server. This result contains an array of Root objects, each representing a root directory or file that the server can operate on.
 *
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public record ListRootsResult(
  @JsonProperty("roots") @SuppressWarnings("NullableProblems") List<Root> roots,
  @JsonProperty("_meta") @SuppressWarnings("NullableProblems") @Nullable Map<String, JsonNode> _meta,
  @JsonProperty("additionalProperties") @SuppressWarnings("NullableProblems") @Nullable Map<String, JsonNode> additionalProperties
) implements McpResponse {

  public static Builder builder()
  {
      return new Builder();
  }

  @JsonProperty("roots")
  public List<Root> roots()
  {
      return roots;
  }

  @JsonProperty("_meta")
  public @Nullable Map<String, JsonNode> _meta()
  {
      // Holds raw JsonNode metadata by key; null when the response omits _meta.
      return _meta;
  }

  @JsonProperty("additionalProperties")
  public @Nullable Map<String, JsonNode> additionalProperties()
  {
      // Only a JSON member named additionalProperties fills this map; other unknown members are
      // dropped by ignoreUnknown.
      return additionalProperties;
  }

  public static final class Builder
  {

      private List<Root> roots;

      private Map<String, JsonNode> _meta;

      private Map<String, JsonNode> additionalProperties;

      private Builder()
      {
      }

      public Builder roots(final List<Root> roots)
      {
          // The list is held by reference, so the caller's later changes to it show through the
          // built record.
          this.roots = roots;
          return this;
      }

      public Builder _meta(final Map<String, JsonNode> _meta)
      {
          this._meta = _meta;
          return this;
      }

      public Builder additionalProperties(final Map<String, JsonNode> additionalProperties)
      {
          this.additionalProperties = additionalProperties;
          return this;
      }

      public ListRootsResult build()
      {
          // Argument order must match the three-component record header; roots left unset here
          // becomes null in the record.
          return new ListRootsResult(roots,_meta,additionalProperties);
      }

  }

}
