/*
 * Holds only the optional _meta map of raw JSON nodes, a field that
 * LoggingMessageNotificationParams and ProgressNotificationParams also carry. Because unknown keys
 * are ignored on read, a params object with extra fields still reads into this record, keeping
 * _meta and dropping the rest.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Base notification parameters with optional metadata.
 */

@JsonIgnoreProperties(
  ignoreUnknown=true
)
public record NotificationParams (@JsonProperty("_meta") @Nullable Map<String,JsonNode> _meta) {

  /**
   * @return  A new builder instance of NotificationParams
   */
  public static Builder builder() {
    return new Builder();
  }

  @JsonProperty("_meta")
  public @Nullable Map<String,JsonNode> _meta() {
    return this._meta;
  }

  public static final class Builder {

    private Map<String,JsonNode> _meta;
    private Builder() {}

    public Builder _meta(Map<String,JsonNode> value) {
      this._meta = value;
      return this;
    }

    public NotificationParams build() {
      return new NotificationParams(
        this._meta
      );
    }
  }
}
