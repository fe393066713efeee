/*
 * Holds the _meta of a subscriptions/listen result under two namespaced keys, the subscription id
 * and the optional server description. Both are mapped explicitly because their dotted, slashed
 * names cannot be Java identifiers.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/** The _meta of a subscriptions/listen result. */
@JsonIgnoreProperties(ignoreUnknown = true)
public record SubscriptionsListenResultMeta(
        @JsonProperty("io.modelcontextprotocol/subscriptionId") String subscriptionId,
        @Nullable @JsonProperty("io.modelcontextprotocol/serverInfo") Implementation serverInfo) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String subscriptionId;
        private Implementation serverInfo;

        private Builder() {
        }

        public Builder subscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
            return this;
        }

        public Builder serverInfo(Implementation serverInfo) {
            this.serverInfo = serverInfo;
            return this;
        }

        /**
         * subscriptionId has no nullable mark, unlike serverInfo, yet build accepts it unset and
         * stores null.
         */
        public SubscriptionsListenResultMeta build() {
            return new SubscriptionsListenResultMeta(subscriptionId, serverInfo);
        }
    }
}
