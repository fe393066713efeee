/*
 * Holds one notification message with a method name, cancellation parameters and a protocol
 * version string, and maps each to a JSON key of the same name through Jackson. Instances come
 * either from Jackson, which fills the record through its canonical constructor, or from the
 * builder, which copies its fields into that constructor on build.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys in incoming JSON that match no component are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ClientNotification(
        @JsonProperty("method") String method,
        @JsonProperty("params") CancelledNotificationParams params,
        @JsonProperty("jsonrpc") String jsonrpc) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("method")
    @Override
    public String method() { return method; }

    @JsonProperty("params")
    @Override
    public CancelledNotificationParams params() { return params; }

    @JsonProperty("jsonrpc")
    @Override
    public String jsonrpc() { return jsonrpc; }

    public static final class Builder {
        private String method;
        private CancelledNotificationParams params;
        private String jsonrpc;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(CancelledNotificationParams params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        public ClientNotification build() {
            return new ClientNotification(this.method, this.params, this.jsonrpc);
        }
    }
}
