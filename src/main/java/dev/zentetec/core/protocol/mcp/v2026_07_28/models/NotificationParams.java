/*
 * Wraps the optional _meta object of notification params. The builder holds one
 * NotificationMetaObject and build() passes it to the record, so an untouched builder yields
 * params whose _meta is null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public record NotificationParams(
    @JsonProperty("_meta") @Nullable NotificationMetaObject _meta
) {
  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private NotificationMetaObject _meta;

    private Builder() {}

    public Builder _meta(NotificationMetaObject _meta) {
      this._meta = _meta;
      return this;
    }
    public NotificationParams build() {
      return new NotificationParams(_meta);
    }
  }
}
