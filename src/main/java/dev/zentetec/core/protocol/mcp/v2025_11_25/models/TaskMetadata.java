/*
 * Wraps one optional ttl, read from and written to the key "ttl" with unknown keys ignored. The
 * Builder sets only that value.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * Metadata for augmenting a request with task execution.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record TaskMetadata(
        @JsonProperty("ttl") @Nullable Long ttl
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Long ttl;

        private Builder() {
        }

        public Builder ttl(Long ttl) {
            this.ttl = ttl;
            return this;
        }

        /**
         * Without a call to ttl, this yields a record whose ttl is null.
         */
        public TaskMetadata build() {
            return new TaskMetadata(ttl);
        }
    }
}
