/*
 * Carries an elicitation request as a method name plus params, and is one of the candidates the
 * InputRequest interface can resolve to when Jackson deduces a subtype from the property names
 * present. Keys other than method and params are skipped on read. A later setter call on the
 * Builder overwrites an earlier value, and build copies the current fields into a new record.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * MCP ElicitRequest model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ElicitRequest(
        @JsonProperty("method") String method,
        @JsonProperty("params") ElicitRequestParams params
) implements InputRequest {


    @JsonProperty("method")
    public String method() {
        return method;
    }

    @JsonProperty("params")
    public ElicitRequestParams params() {
        return params;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String method;
        private ElicitRequestParams params;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(ElicitRequestParams params) {
            this.params = params;
            return this;
        }

        /**
         * No field is checked here, so any field left unset reaches the record as null.
         */
        public ElicitRequest build() {
            return new ElicitRequest(
                    method,
                    params);
        }
    }
}
