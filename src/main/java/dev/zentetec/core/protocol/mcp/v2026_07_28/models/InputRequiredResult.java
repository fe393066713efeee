/*
 * Models a result in which the server asks the client for more input before it can finish. The
 * result pairs the server's input requests with an opaque requestState string that the client
 * returns when it retries. Jackson binds each component to the key named in its annotation and
 * drops unrecognised keys because of ignoreUnknown. The Builder gathers values through chained
 * setters, and build() hands them to the record constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Unlike InputRequests, additionalProperties here is an ordinary property read from a key
 * literally named "additionalProperties", so other top-level keys are discarded rather than
 * collected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record InputRequiredResult(
    /**
     * Input requests required by the server, keyed by an arbitrary identifier.
     */
    @JsonProperty("inputRequests") @Nullable InputRequests inputRequests,
    /**
     * Opaque state returned verbatim by the client when retrying the initial request.
     */
    @JsonProperty("requestState") @Nullable String requestState,
    @Nullable @JsonProperty("_meta") ResultMetaObject _meta,
    @JsonProperty("resultType") String resultType,
    @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties
) implements McpResponse {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every field starts null, so any setter that is not called leaves that component null in the
     * record, including resultType, which is not marked nullable.
     */
    public static final class Builder {
        private InputRequests inputRequests;
        private String requestState;
        private ResultMetaObject _meta;
        private String resultType;
        private Map<String, JsonNode> additionalProperties;

        private Builder() {
        }

        public Builder inputRequests(final InputRequests inputRequests) {
            this.inputRequests = inputRequests;
            return this;
        }

        public Builder requestState(final String requestState) {
            this.requestState = requestState;
            return this;
        }

        public Builder _meta(final ResultMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        public Builder resultType(final String resultType) {
            this.resultType = resultType;
            return this;
        }

        public Builder additionalProperties(final Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        /**
         * No checks run here: the values set so far go into the constructor as they are.
         */
        public InputRequiredResult build() {
            return new InputRequiredResult(
                this.inputRequests,
                this.requestState,
                this._meta,
                this.resultType,
                this.additionalProperties
            );
        }
    }
}
