package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * progress is a primitive double while total is a nullable Double, so total can be absent but
 * progress always holds a number.
 */
@JsonIgnoreProperties(
  ignoreUnknown=true
)
public record ProgressNotificationParams (
  @JsonProperty("progressToken") Object progressToken,
  @JsonProperty("progress") double progress,
  @JsonProperty("total") @Nullable Double total,
  @JsonProperty("message") @Nullable String message,
  @JsonProperty("_meta") @Nullable Map<String,JsonNode> _meta
) {

  /**
   * @return  A new builder instance of ProgressNotificationParams
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * @return  The progress token which was given in the initial request, used to associate this notification with the request that is proceeding.
   */
  @JsonProperty("progressToken")
  public Object progressToken() {
    return this.progressToken;
  }

  /**
   * @return  The progress thus far. This should increase every time progress is made, even if the total is unknown.
   */
  @JsonProperty("progress")
  public double progress() {
    return this.progress;
  }

  /**
   * @return  Total number of items to process (or total progress required), if known.
   */
  @JsonProperty("total")
  public @Nullable Double total() {
    // For example, progress 25.0 with total 100.0 means a quarter done. With total null, only the
    // rising progress value carries meaning. Neither value is bounded or checked against the
    // other.
    return this.total;
  }

  /**
   * @return  An optional message describing the current progress.
   */
  @JsonProperty("message")
  public @Nullable String message() {
    return this.message;
  }

  @JsonProperty("_meta")
  public @Nullable Map<String,JsonNode> _meta() {
    return this._meta;
  }

  public static final class Builder {

    private Object progressToken;

    /**
     * A primitive, so if never set it builds as 0.0 rather than null.
     */
    private double progress;

    private Double total;

    private String message;

    private Map<String,JsonNode> _meta;
    private Builder() {}

    public Builder progressToken(Object value) {
      this.progressToken = value;
      return this;
    }

    public Builder progress(double value) {
      this.progress = value;
      return this;
    }

    public Builder total(Double value) {
      this.total = value;
      return this;
    }

    public Builder message(String value) {
      this.message = value;
      return this;
    }

    public Builder _meta(Map<String,JsonNode> value) {
      this._meta = value;
      return this;
    }

    public ProgressNotificationParams build() {
      return new ProgressNotificationParams(
        this.progressToken,
        this.progress,
        this.total,
        this.message,
        this._meta
      );
    }
  }
}
