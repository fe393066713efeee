/*
 * Holds the URL variant of elicitation parameters as three strings, mode, message and url, each
 * bound to the JSON key of the same name, with unknown keys skipped on read. Unlike the form
 * variant, none of the components is marked nullable here. The Builder stores each setter's
 * argument, and build hands the three values to the constructor in declaration order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * MCP ElicitRequestURLParams model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ElicitRequestURLParams(
        @JsonProperty("mode") String mode,
        @JsonProperty("message") String message,
        @JsonProperty("url") String url
) implements ElicitRequestParams {


    @JsonProperty("mode")
    public String mode() {
        return mode;
    }

    @JsonProperty("message")
    public String message() {
        return message;
    }

    @JsonProperty("url")
    public String url() {
        return url;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String mode;
        private String message;
        private String url;

        private Builder() {
        }

        public Builder mode(String mode) {
            this.mode = mode;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * No value is validated, so a builder with nothing set yields a record holding three
         * nulls.
         */
        public ElicitRequestURLParams build() {
            return new ElicitRequestURLParams(
                    mode,
                    message,
                    url);
        }
    }
}
