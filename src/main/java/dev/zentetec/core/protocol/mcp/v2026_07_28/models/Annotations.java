/*
 * Holds optional display hints: a list of audience roles, a priority number and a lastModified
 * string, each nullable. Jackson binds them by the listed property names and ignores unknown keys.
 * The nested Builder sets the fields one by one before making the record.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * Optional hints for the client on how to use or show an object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record Annotations(
        @JsonProperty("audience") @Nullable List<Role> audience,
        @JsonProperty("priority") @Nullable Double priority,
        @JsonProperty("lastModified") @Nullable String lastModified
) {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields never set stay null, so build() with no setter calls gives a record whose three
     * components are all null.
     */
    public static final class Builder {
        private List<Role> audience;
        private Double priority;
        private String lastModified;

        /**
         * Being private, the constructor leaves builder() as the only way to get a Builder.
         */
        private Builder() {
        }

        public Builder audience(List<Role> audience) {
            this.audience = audience;
            return this;
        }

        public Builder priority(Double priority) {
            this.priority = priority;
            return this;
        }

        public Builder lastModified(String lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        /**
         * The audience list is passed as given, so later changes to that list show through the
         * built record.
         */
        public Annotations build() {
            return new Annotations(audience, priority, lastModified);
        }
    }
}
