/*
 * Pairs a method name with sampling parameters as an InputRequest. Unlike the McpRequest types, it
 * carries no protocol version or id field. Jackson maps the two components by their annotated
 * keys, ignoring extras, and the builder sets them in any order before build.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CreateMessageRequest(
        @JsonProperty("method") String method,
        @JsonProperty("params") CreateMessageRequestParams params) implements InputRequest {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("method")
    @Override
    public String method() { return method; }

    @JsonProperty("params")
    @Override
    public CreateMessageRequestParams params() { return params; }

    public static final class Builder {
        private String method;
        private CreateMessageRequestParams params;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(CreateMessageRequestParams params) {
            this.params = params;
            return this;
        }

        /**
         * Fields left unset pass through as null, and no check is made on method.
         */
        public CreateMessageRequest build() {
            return new CreateMessageRequest(this.method, this.params);
        }
    }
}
