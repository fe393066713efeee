/*
 * Holds the body of a progress update: the token it refers to, the current progress, an optional
 * total and message, and optional notification meta. The builder stores each value and build()
 * passes all five to the record in declaration order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ProgressNotificationParams(
    @JsonProperty("progressToken") Object progressToken,
    @JsonProperty("progress") double progress,
    @JsonProperty("total") @Nullable Double total,
    @JsonProperty("message") @Nullable String message,
    @JsonProperty("_meta") @Nullable NotificationMetaObject _meta
) {
  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private Object progressToken;
    /**
     * A primitive double, so progress stays 0.0 if its setter is never called. By contrast, total
     * is a boxed Double that stays null until set, which keeps "no total" distinct from a total of
     * zero.
     */
    private double progress;
    private Double total;
    private String message;
    private NotificationMetaObject _meta;

    private Builder() {}

    public Builder progressToken(Object progressToken) {
      this.progressToken = progressToken;
      return this;
    }
    public Builder progress(double progress) {
      this.progress = progress;
      return this;
    }
    public Builder total(Double total) {
      this.total = total;
      return this;
    }
    public Builder message(String message) {
      this.message = message;
      return this;
    }
    public Builder _meta(NotificationMetaObject _meta) {
      this._meta = _meta;
      return this;
    }
    public ProgressNotificationParams build() {
      return new ProgressNotificationParams(progressToken, progress, total, message, _meta);
    }
  }
}
