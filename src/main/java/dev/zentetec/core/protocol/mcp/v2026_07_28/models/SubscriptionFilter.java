/*
 * Holds the filter for a subscriptions/listen stream: three list-changed flags and a list of
 * resource subscription strings. The same record appears in the listen request params and in the
 * acknowledged notification params, and the builder assembles one in code.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * Which notifications a subscriptions/listen stream carries. Flags and the list are null when
 * absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record SubscriptionFilter(
        @Nullable @JsonProperty("toolsListChanged") Boolean toolsListChanged,
        @Nullable @JsonProperty("promptsListChanged") Boolean promptsListChanged,
        @Nullable @JsonProperty("resourcesListChanged") Boolean resourcesListChanged,
        @Nullable @JsonProperty("resourceSubscriptions") List<String> resourceSubscriptions) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Boolean toolsListChanged;
        private Boolean promptsListChanged;
        private Boolean resourcesListChanged;
        private List<String> resourceSubscriptions;

        private Builder() {
        }

        /**
         * Each flag is a boxed Boolean, so a setter left uncalled keeps the value null, which is
         * distinct from an explicit false.
         */
        public Builder toolsListChanged(Boolean toolsListChanged) {
            this.toolsListChanged = toolsListChanged;
            return this;
        }

        public Builder promptsListChanged(Boolean promptsListChanged) {
            this.promptsListChanged = promptsListChanged;
            return this;
        }

        public Builder resourcesListChanged(Boolean resourcesListChanged) {
            this.resourcesListChanged = resourcesListChanged;
            return this;
        }

        /**
         * The list is kept as passed and is not copied, so later changes to it show through the
         * record; an empty list and null stay different values.
         */
        public Builder resourceSubscriptions(List<String> resourceSubscriptions) {
            this.resourceSubscriptions = resourceSubscriptions;
            return this;
        }

        /**
         * Any of the four values may be null, since nothing here checks them.
         */
        public SubscriptionFilter build() {
            return new SubscriptionFilter(toolsListChanged, promptsListChanged, resourcesListChanged,
                    resourceSubscriptions);
        }
    }
}
