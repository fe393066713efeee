/*
 * Holds one page of ResourceTemplate objects in a response record implementing McpResponse,
 * together with optional _meta, nextCursor and additionalProperties. Jackson binds it under the
 * @JsonProperty names and skips unknown members. builder() mirrors the four components for code
 * that assembles a response, and build() turns whatever was set, nulls included, into the record.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown=true)
public record ListResourceTemplatesResult(
  @JsonProperty("resourceTemplates") @SuppressWarnings("NullableProblems") List<ResourceTemplate> resourceTemplates,
  @JsonProperty("_meta") @SuppressWarnings("NullableProblems") @Nullable Map<String, JsonNode> _meta,
  @JsonProperty("nextCursor") @SuppressWarnings("NullableProblems") @Nullable String nextCursor,
  @JsonProperty("additionalProperties") @SuppressWarnings("NullableProblems") @Nullable Map<String, JsonNode> additionalProperties
) implements McpResponse {

  public static Builder builder()
  {
      return new Builder();
  }

  @JsonProperty("resourceTemplates")
  public List<ResourceTemplate> resourceTemplates()
  {
      return resourceTemplates;
  }

  @JsonProperty("_meta")
  public @Nullable Map<String, JsonNode> _meta()
  {
      // Free-form metadata: each value is an unparsed JsonNode, and the map is null if the
      // response carries no _meta member.
      return _meta;
  }

  /**
   * An opaque token representing the pagination position after the last returned result. If present, there may be more results available.
   *
   */
  @JsonProperty("nextCursor")
  public @Nullable String nextCursor()
  {
      return nextCursor;
  }

  @JsonProperty("additionalProperties")
  public @Nullable Map<String, JsonNode> additionalProperties()
  {
      // Filled only from a JSON key literally called additionalProperties; any other unknown key
      // is dropped by ignoreUnknown and never reaches this map.
      return additionalProperties;
  }

  public static final class Builder
  {

      private List<ResourceTemplate> resourceTemplates;

      private Map<String, JsonNode> _meta;

      private String nextCursor;

      private Map<String, JsonNode> additionalProperties;

      private Builder()
      {
      }

      public Builder resourceTemplates(final List<ResourceTemplate> resourceTemplates)
      {
          // Stored by reference, not copied, so the built record sees later changes the caller
          // makes to this list.
          this.resourceTemplates = resourceTemplates;
          return this;
      }

      public Builder _meta(final Map<String, JsonNode> _meta)
      {
          this._meta = _meta;
          return this;
      }

      public Builder nextCursor(final String nextCursor)
      {
          this.nextCursor = nextCursor;
          return this;
      }

      public Builder additionalProperties(final Map<String, JsonNode> additionalProperties)
      {
          this.additionalProperties = additionalProperties;
          return this;
      }

      public ListResourceTemplatesResult build()
      {
          // Calling build() twice yields two distinct records that share the same list and map
          // instances held by this builder.
          return new ListResourceTemplatesResult(resourceTemplates,_meta,nextCursor,additionalProperties);
      }

  }

}
