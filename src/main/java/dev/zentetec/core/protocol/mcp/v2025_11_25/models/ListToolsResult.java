/*
 * Holds the result of a tools listing as a record that Jackson reads and writes through the JSON
 * key named on each component, and that callers can also assemble with the nested builder. It sits
 * in the McpResponse branch of the sealed message hierarchy. nextCursor is an opaque string that
 * this code stores and returns unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Unknown JSON keys are skipped on read instead of failing. They are not collected into
 * additionalProperties, which binds only a key literally named additionalProperties.
 */
@JsonIgnoreProperties(
  ignoreUnknown=true
)
public record ListToolsResult (
  @JsonProperty("tools") List<Tool> tools,
  @JsonProperty("_meta") @Nullable Map<String,JsonNode> _meta,
  @JsonProperty("nextCursor") @Nullable String nextCursor,
  @JsonProperty("additionalProperties") @Nullable Map<String,JsonNode> additionalProperties
) implements McpResponse {

  /**
   * @return  A new builder instance of ListToolsResult
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * @return  All available tools.
   */
  @JsonProperty("tools")
  public List<Tool> tools() {
    return this.tools;
  }

  @JsonProperty("_meta")
  public @Nullable Map<String,JsonNode> _meta() {
    return this._meta;
  }

  /**
   * @return  An opaque token representing the pagination position after the last returned result.
   *   If present, there may be more results available.
   */
  @JsonProperty("nextCursor")
  public @Nullable String nextCursor() {
    return this.nextCursor;
  }

  @JsonProperty("additionalProperties")
  public @Nullable Map<String,JsonNode> additionalProperties() {
    return this.additionalProperties;
  }

  public static final class Builder {

    private List<Tool> tools;

    private Map<String,JsonNode> _meta;

    private String nextCursor;

    private Map<String,JsonNode> additionalProperties;
    private Builder() {}

    public Builder tools(List<Tool> value) {
      this.tools = value;
      return this;
    }

    public Builder _meta(Map<String,JsonNode> value) {
      this._meta = value;
      return this;
    }

    public Builder nextCursor(String value) {
      this.nextCursor = value;
      return this;
    }

    public Builder additionalProperties(Map<String,JsonNode> value) {
      this.additionalProperties = value;
      return this;
    }

    /**
     * Passes the current fields straight to the canonical constructor with no checks, so any
     * setter not called leaves that component null, tools included. Calling build twice gives
     * records that share the same list and map references.
     */
    public ListToolsResult build() {
      return new ListToolsResult(
        this.tools,
        this._meta,
        this.nextCursor,
        this.additionalProperties
      );
    }
  }
}
