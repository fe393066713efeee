/*
 * Models the response to a subscriptions/listen request: a _meta holding the subscription id and
 * optional server info, a resultType string and an optional map of extra JSON values. It
 * implements McpResponse and is made either by Jackson or through its builder.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/** Result of a subscriptions/listen request. */
@JsonIgnoreProperties(ignoreUnknown = true)
public record SubscriptionsListenResult(
        @JsonProperty("_meta") SubscriptionsListenResultMeta _meta,
        @JsonProperty("resultType") String resultType,
        @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties)
        implements McpResponse {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SubscriptionsListenResultMeta _meta;
        private String resultType;
        private Map<String, JsonNode> additionalProperties;

        private Builder() {
        }

        public Builder _meta(SubscriptionsListenResultMeta _meta) {
            this._meta = _meta;
            return this;
        }

        public Builder resultType(String resultType) {
            this.resultType = resultType;
            return this;
        }

        /**
         * additionalProperties is mapped as an ordinary JSON key with that exact name, not as a
         * catch-all, so other unknown keys are still dropped on read.
         */
        public Builder additionalProperties(Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        /**
         * All three values pass through unchanged, and any left unset build as null.
         */
        public SubscriptionsListenResult build() {
            return new SubscriptionsListenResult(_meta, resultType, additionalProperties);
        }
    }
}
