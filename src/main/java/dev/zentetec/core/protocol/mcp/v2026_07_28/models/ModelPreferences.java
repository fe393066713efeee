/*
 * Describes model preferences: an optional list of ModelHint values and three optional priorities
 * for cost, speed and intelligence. Every component is @Nullable and the priorities use boxed
 * Double, so an absent priority stays null instead of becoming 0.0. The builder lets any subset of
 * fields be set before build.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * build passes the priorities through as given, so whatever Double the builder or the JSON
 * supplies, NaN included, reaches the record.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ModelPreferences(@JsonProperty("hints") @Nullable List<ModelHint> hints,
        @JsonProperty("costPriority") @Nullable Double costPriority,
        @JsonProperty("speedPriority") @Nullable Double speedPriority,
        @JsonProperty("intelligencePriority") @Nullable Double intelligencePriority) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("hints")
    public @Nullable List<ModelHint> hints() {
        return hints;
    }

    @JsonProperty("costPriority")
    public @Nullable Double costPriority() {
        return costPriority;
    }

    @JsonProperty("speedPriority")
    public @Nullable Double speedPriority() {
        return speedPriority;
    }

    @JsonProperty("intelligencePriority")
    public @Nullable Double intelligencePriority() {
        return intelligencePriority;
    }

    public static final class Builder {
        private List<ModelHint> hints;
        private Double costPriority;
        private Double speedPriority;
        private Double intelligencePriority;

        private Builder() {
        }

        public Builder hints(List<ModelHint> hints) {
            this.hints = hints;
            return this;
        }

        /**
         * This setter takes a boxed Double, so passing null clears a priority set earlier on the
         * same builder.
         */
        public Builder costPriority(Double costPriority) {
            this.costPriority = costPriority;
            return this;
        }

        public Builder speedPriority(Double speedPriority) {
            this.speedPriority = speedPriority;
            return this;
        }

        public Builder intelligencePriority(Double intelligencePriority) {
            this.intelligencePriority = intelligencePriority;
            return this;
        }

        public ModelPreferences build() {
            return new ModelPreferences(hints, costPriority, speedPriority, intelligencePriority);
        }
    }
}
