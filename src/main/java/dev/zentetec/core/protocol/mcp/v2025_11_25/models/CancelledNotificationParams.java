/*
 * Carries the parameters of a cancellation: which request id it targets, an optional reason text
 * and an optional _meta map. All three may be null.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CancelledNotificationParams(
        @JsonProperty("requestId") @Nullable Object requestId,
        @JsonProperty("reason") @Nullable String reason,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta
) {

    public static Builder builder() { return new Builder(); }

    /**
     * Typed as nullable Object, so a String, a number or nothing may arrive. Match it against a
     * request id of the same Java type, since Integer 7 never equals the String "7".
     */
    @JsonProperty("requestId")
    public @Nullable Object requestId() { return requestId; }

    /**
     * Free text with no enforced format. It may be absent, giving null.
     */
    @JsonProperty("reason")
    public @Nullable String reason() { return reason; }

    @JsonProperty("_meta")
    public @Nullable Map<String, JsonNode> _meta() { return _meta; }

    public static final class Builder {
        private Object requestId;
        private String reason;
        private Map<String, JsonNode> _meta;

        private Builder() {}

        public Builder requestId(Object requestId) { this.requestId = requestId; return this; }
        public Builder reason(String reason) { this.reason = reason; return this; }
        public Builder _meta(Map<String, JsonNode> _meta) { this._meta = _meta; return this; }
        /**
         * No component is required, so build() on an untouched Builder gives a params object whose
         * fields are all null.
         */
        public CancelledNotificationParams build() {
            return new CancelledNotificationParams(
                    requestId, reason, _meta
            );
        }
    }
}
