/*
 * Models the result of a completion call as an McpResponse: a Completion with candidate values,
 * plus optional metadata, a result type and a map of extra JSON values. Completion keeps the value
 * list together with an optional total and an optional more-results flag. Jackson fills both
 * records through their annotated constructors and drops unknown keys. The two builders let code
 * assemble the same structure by hand without any checks.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CompleteResult(
        @JsonProperty("completion") CompleteResult.Completion completion,
        @JsonProperty("_meta") @Nullable ResultMetaObject _meta,
        @JsonProperty("resultType") String resultType,
        @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties) implements McpResponse {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("completion")
    @Override
    public Completion completion() { return completion; }

    @JsonProperty("_meta")
    @Override
    public @Nullable ResultMetaObject _meta() { return _meta; }

    @JsonProperty("resultType")
    @Override
    public String resultType() { return resultType; }

    /**
     * This maps to a JSON key named additionalProperties only; it does not collect unrecognised
     * top-level keys.
     */
    @JsonProperty("additionalProperties")
    @Override
    public @Nullable Map<String, JsonNode> additionalProperties() { return additionalProperties; }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Completion(
            @JsonProperty("values") List<String> values,
            @JsonProperty("total") @Nullable Double total,
            @JsonProperty("hasMore") @Nullable Boolean hasMore) {

        public static Builder builder() {
            return new Builder();
        }

        @JsonProperty("values")
        @Override
        public List<String> values() { return values; }

        /**
         * Total is a boxed Double, so a missing value stays null and can be told apart from 0.0. A
         * whole count such as 42 is held as 42.0.
         */
        @JsonProperty("total")
        @Override
        public @Nullable Double total() { return total; }

        /**
         * Likewise, null here means the flag was not sent, which differs from an explicit false.
         */
        @JsonProperty("hasMore")
        @Override
        public @Nullable Boolean hasMore() { return hasMore; }

        public static final class Builder {
            private List<String> values;
            private Double total;
            private Boolean hasMore;

            private Builder() {
            }

            /**
             * The list is stored as given and the record does not copy it, so changes the caller
             * makes afterwards remain visible through values().
             */
            public Builder values(List<String> values) {
                this.values = values;
                return this;
            }

            public Builder total(Double total) {
                this.total = total;
                return this;
            }

            public Builder hasMore(Boolean hasMore) {
                this.hasMore = hasMore;
                return this;
            }

            public Completion build() {
                return new Completion(this.values, this.total, this.hasMore);
            }
        }
    }

    public static final class Builder {
        private Completion completion;
        private ResultMetaObject _meta;
        private String resultType;
        private Map<String, JsonNode> additionalProperties;

        private Builder() {
        }

        public Builder completion(Completion completion) {
            this.completion = completion;
            return this;
        }

        public Builder _meta(ResultMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        public Builder resultType(String resultType) {
            this.resultType = resultType;
            return this;
        }

        public Builder additionalProperties(Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        public CompleteResult build() {
            return new CompleteResult(this.completion, this._meta, this.resultType, this.additionalProperties);
        }
    }
}
