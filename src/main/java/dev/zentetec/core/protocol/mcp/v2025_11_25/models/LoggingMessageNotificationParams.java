package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Only logger and _meta are marked nullable. level and data are expected, but neither the record
 * nor the builder enforces them.
 */
@JsonIgnoreProperties(
  ignoreUnknown=true
)
public record LoggingMessageNotificationParams (
  @JsonProperty("level") LoggingLevel level,
  @JsonProperty("logger") @Nullable String logger,
  @JsonProperty("data") JsonNode data,
  @JsonProperty("_meta") @Nullable Map<String,JsonNode> _meta
) {

  /**
   * @return  A new builder instance of LoggingMessageNotificationParams
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * @return  The severity of this log message.
   */
  @JsonProperty("level")
  public LoggingLevel level() {
    return this.level;
  }

  /**
   * @return  An optional name of the logger issuing this message.
   */
  @JsonProperty("logger")
  public @Nullable String logger() {
    return this.logger;
  }

  /**
   * @return  The data to be logged, such as a string message or an object. Any JSON serializable type is allowed here.
   */
  @JsonProperty("data")
  public JsonNode data() {
    return this.data;
  }

  @JsonProperty("_meta")
  public @Nullable Map<String,JsonNode> _meta() {
    return this._meta;
  }

  public static final class Builder {

    private LoggingLevel level;

    private String logger;

    /**
     * data is held as a raw JsonNode, so any JSON value (string, number, object or array) is kept
     * without mapping to a Java type.
     */
    private JsonNode data;

    private Map<String,JsonNode> _meta;
    private Builder() {}

    public Builder level(LoggingLevel value) {
      this.level = value;
      return this;
    }

    public Builder logger(String value) {
      this.logger = value;
      return this;
    }

    public Builder data(JsonNode value) {
      this.data = value;
      return this;
    }

    public Builder _meta(Map<String,JsonNode> value) {
      this._meta = value;
      return this;
    }

    /**
     * Only references are copied. An unset level or data gives null fields.
     */
    public LoggingMessageNotificationParams build() {
      return new LoggingMessageNotificationParams(
        this.level,
        this.logger,
        this.data,
        this._meta
      );
    }
  }
}
