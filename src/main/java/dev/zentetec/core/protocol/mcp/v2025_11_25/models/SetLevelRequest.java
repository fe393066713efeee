package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A request from the client to the server, to enable or adjust logging.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record SetLevelRequest(
        @JsonProperty("method") String method,
        @JsonProperty("params") SetLevelRequestParams params,
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") Object id) implements McpRequest {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String method;
        private SetLevelRequestParams params;
        private String jsonrpc;
        private Object id;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(SetLevelRequestParams params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * id is held as a String or number and stored as given, with no check for presence or
         * uniqueness.
         */
        public Builder id(Object id) {
            this.id = id;
            return this;
        }

        /**
         * Nothing is validated or defaulted: method, params, jsonrpc and id pass through as set,
         * and are null if never set.
         */
        public SetLevelRequest build() {
            return new SetLevelRequest(
                    this.method,
                    this.params,
                    this.jsonrpc,
                    this.id);
        }
    }
}
