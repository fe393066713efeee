/*
 * Holds the params a client sends in an initialize request: the protocol version string, a
 * ClientCapabilities object, an Implementation describing the client, and optional _meta entries.
 * Jackson binds it with unknown keys ignored, and the Builder passes its fields unchanged to the
 * constructor.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Params of the initialize request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record InitializeRequestParams(
        @JsonProperty("protocolVersion") String protocolVersion,
        @JsonProperty("capabilities") ClientCapabilities capabilities,
        @JsonProperty("clientInfo") Implementation clientInfo,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String protocolVersion;
        private ClientCapabilities capabilities;
        private Implementation clientInfo;
        /**
         * The _meta values stay as raw JsonNode trees, so any JSON shape passes through without
         * being bound to a type.
         */
        private Map<String, JsonNode> _meta;

        private Builder() {
        }

        public Builder protocolVersion(String protocolVersion) {
            this.protocolVersion = protocolVersion;
            return this;
        }

        public Builder capabilities(ClientCapabilities capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        public Builder clientInfo(Implementation clientInfo) {
            this.clientInfo = clientInfo;
            return this;
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * No field is checked, so protocolVersion, capabilities or clientInfo left unset come out
         * null.
         */
        public InitializeRequestParams build() {
            return new InitializeRequestParams(protocolVersion, capabilities, clientInfo, _meta);
        }
    }
}
