/*
 * Carries the optional subscription id found under a notification's _meta. If the builder's setter
 * is never called, build() leaves it null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * Jackson matches the JSON key as one literal name, dots and slash included, not as a nested path.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record NotificationMetaObject(
    @JsonProperty("io.modelcontextprotocol/subscriptionId") @Nullable String subscriptionId
) {
  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private String subscriptionId;

    private Builder() {}

    public Builder subscriptionId(String subscriptionId) {
      this.subscriptionId = subscriptionId;
      return this;
    }
    public NotificationMetaObject build() {
      return new NotificationMetaObject(subscriptionId);
    }
  }
}
