/*
 * Holds the parameters a client sends when it answers a server's input requests: its responses
 * keyed by the server's identifiers, the echoed requestState, and request metadata. Jackson binds
 * each component to its annotated key and ignores unknown keys. The Builder collects values by
 * chained calls, and build() passes them straight to the constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public record InputResponseRequestParams(
    /**
     * The client's responses to the originating request's `inputRequests`, keyed by the same identifiers.
     */
    @JsonProperty("inputResponses") @Nullable InputResponses inputResponses,
    /**
     * Echo of the server-provided `requestState` value, reproduced verbatim.
     */
    @JsonProperty("requestState") @Nullable String requestState,
    @JsonProperty("_meta") RequestMetaObject _meta
) {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * _meta is not marked nullable, but nothing here enforces that; if its setter is never called,
     * build() produces a record with a null _meta.
     */
    public static final class Builder {
        private InputResponses inputResponses;
        private String requestState;
        private RequestMetaObject _meta;

        private Builder() {
        }

        public Builder inputResponses(final InputResponses inputResponses) {
            this.inputResponses = inputResponses;
            return this;
        }

        public Builder requestState(final String requestState) {
            this.requestState = requestState;
            return this;
        }

        public Builder _meta(final RequestMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * Fields are passed in declaration order with no validation, so a mismatched requestState
         * goes through unnoticed.
         */
        public InputResponseRequestParams build() {
            return new InputResponseRequestParams(
                this.inputResponses,
                this.requestState,
                this._meta
            );
        }
    }
}
