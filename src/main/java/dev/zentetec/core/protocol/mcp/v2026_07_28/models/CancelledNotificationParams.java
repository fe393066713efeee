/*
 * Holds the parameters of a cancellation: the id of the request to cancel, an optional reason
 * string and optional notification metadata. Jackson maps the three keys and ignores any others,
 * and the Builder sets the same fields.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * Parameters for a cancelled notification.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record CancelledNotificationParams(
    @JsonProperty("requestId")
    Object requestId,
    
    @JsonProperty("reason")
    @Nullable
    String reason,

    @JsonProperty("_meta")
    @Nullable
    NotificationMetaObject _meta
) {
    
    /**
     * requestId is a String or number, so it can be compared directly with CallToolRequest.id.
     * reason and _meta may be left null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Matching with equals depends on both ids having the same Java type. An Integer 7 does not
     * equal a Long 7, and the String "7" equals neither.
     */
    @JsonProperty("requestId")
    public Object requestId() {
        return requestId;
    }

    @JsonProperty("reason")
    public @Nullable String reason() {
        return reason;
    }

    @JsonProperty("_meta")
    public @Nullable NotificationMetaObject _meta() {
        return _meta;
    }

    public static final class Builder {
        private Object requestId;
        private @Nullable String reason;
        private @Nullable NotificationMetaObject _meta;

        private Builder() {}

        /**
         * Stores the given object as it is, with no type check.
         */
        public Builder requestId(Object requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder reason(@Nullable String reason) {
            this.reason = reason;
            return this;
        }

        public Builder _meta(@Nullable NotificationMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * Builds without checks; a requestId that was never set becomes null.
         */
        public CancelledNotificationParams build() {
            return new CancelledNotificationParams(requestId, reason, _meta);
        }
    }
}
