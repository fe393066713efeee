/*
 * Holds the JSON reply to a completion request: a Completion with candidate values and optional
 * paging hints, plus optional _meta and additionalProperties maps. Each JSON member maps one to
 * one through @JsonProperty. Jackson builds the record through its constructor on read, skipping
 * unknown members, and uses the annotated accessors on write. Code builds it through builder() and
 * Builder.build(). Completion is nested with its own builder, so a caller builds the Completion
 * first and then hands it to the outer Builder.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CompleteResult(
    @JsonProperty("completion") Completion completion,
    @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
    @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties)
    implements McpResponse {

  public static Builder builder() {
    return new Builder();
  }

  @JsonProperty("completion")
  public Completion completion() {
    return completion;
  }

  @JsonProperty("_meta")
  public @Nullable Map<String, JsonNode> _meta() {
    return _meta;
  }

  @JsonProperty("additionalProperties")
  public @Nullable Map<String, JsonNode> additionalProperties() {
    return additionalProperties;
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public record Completion(
      @JsonProperty("values") List<String> values,
      @JsonProperty("total") @Nullable Double total,
      @JsonProperty("hasMore") @Nullable Boolean hasMore) {

    /**
     * Inside Completion the simple name Builder resolves to Completion.Builder, so this returns
     * the nested builder, not the outer one.
     */
    public static Builder builder() {
      return new Builder();
    }

    @JsonProperty("values")
    public List<String> values() {
      return values;
    }

    @JsonProperty("total")
    public @Nullable Double total() {
      return total;
    }

    @JsonProperty("hasMore")
    public @Nullable Boolean hasMore() {
      return hasMore;
    }

    public static final class Builder {
      private List<String> values;
      private Double total;
      private Boolean hasMore;

      private Builder() {}

      public Builder values(List<String> values) {
        this.values = values;
        return this;
      }

      public Builder total(Double total) {
        this.total = total;
        return this;
      }

      public Builder hasMore(Boolean hasMore) {
        this.hasMore = hasMore;
        return this;
      }

      /**
       * Values pass through as stored, with no copy or check. Any setter never called leaves its
       * field null, so values can come out null.
       */
      public Completion build() {
        return new Completion(values, total, hasMore);
      }
    }
  }

  public static final class Builder {
    private Completion completion;
    private Map<String, JsonNode> _meta;
    private Map<String, JsonNode> additionalProperties;

    private Builder() {}

    public Builder completion(Completion completion) {
      this.completion = completion;
      return this;
    }

    public Builder _meta(Map<String, JsonNode> _meta) {
      this._meta = _meta;
      return this;
    }

    public Builder additionalProperties(Map<String, JsonNode> additionalProperties) {
      this.additionalProperties = additionalProperties;
      return this;
    }

    public CompleteResult build() {
      // The completion argument is not required; if completion(...) was never called, the record
      // holds null there.
      return new CompleteResult(completion, _meta, additionalProperties);
    }
  }
}
