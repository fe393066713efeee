/*
 * Wraps a CompleteResult in a response envelope with the protocol version string and the id of the
 * request being answered. Jackson maps all three fields by their annotated keys and skips unknown
 * ones.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CompleteResultResponse(
        @JsonProperty("result") CompleteResult result,
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") Object id) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("result")
    public CompleteResult result() { return result; }

    @JsonProperty("jsonrpc")
    public String jsonrpc() { return jsonrpc; }

    /**
     * The id comes back as whatever type Jackson picked for the JSON value, such as a String for
     * "a1" or an Integer for 7.
     */
    @JsonProperty("id")
    public Object id() { return id; }

    public static final class Builder {
        private CompleteResult result;
        private String jsonrpc;
        private Object id;

        private Builder() {
        }

        public Builder result(CompleteResult result) {
            this.result = result;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        public Builder id(Object id) {
            this.id = id;
            return this;
        }

        public CompleteResultResponse build() {
            return new CompleteResultResponse(this.result, this.jsonrpc, this.id);
        }
    }
}
