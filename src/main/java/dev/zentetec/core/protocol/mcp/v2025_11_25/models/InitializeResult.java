/*
 * Holds a server's reply to initialize: the protocol version, ServerCapabilities, the server's
 * Implementation, optional instructions text, optional _meta, and an optional additionalProperties
 * map. It is one of the McpResponse types. Jackson binds each component by its annotated key and
 * skips unknown keys, and the Builder gathers values that build passes to the constructor.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * The server's response to an initialize request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record InitializeResult(
        @JsonProperty("protocolVersion") String protocolVersion,
        @JsonProperty("capabilities") ServerCapabilities capabilities,
        @JsonProperty("serverInfo") Implementation serverInfo,
        @JsonProperty("instructions") @Nullable String instructions,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
        @JsonProperty("additionalProperties") @Nullable Map<String, JsonNode> additionalProperties
) implements McpResponse {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String protocolVersion;
        private ServerCapabilities capabilities;
        private Implementation serverInfo;
        private String instructions;
        private Map<String, JsonNode> _meta;
        /**
         * Bound to a JSON key literally named additionalProperties. It does not collect unknown
         * top-level keys, which ignoreUnknown drops on read.
         */
        private Map<String, JsonNode> additionalProperties;

        private Builder() {
        }

        public Builder protocolVersion(String protocolVersion) {
            this.protocolVersion = protocolVersion;
            return this;
        }

        public Builder capabilities(ServerCapabilities capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        public Builder serverInfo(Implementation serverInfo) {
            this.serverInfo = serverInfo;
            return this;
        }

        public Builder instructions(String instructions) {
            this.instructions = instructions;
            return this;
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        public Builder additionalProperties(Map<String, JsonNode> additionalProperties) {
            this.additionalProperties = additionalProperties;
            return this;
        }

        public InitializeResult build() {
            // The arguments follow component order. _meta and additionalProperties share the same
            // map type, so swapping them would still compile.
            return new InitializeResult(protocolVersion, capabilities, serverInfo, instructions, _meta, additionalProperties);
        }
    }
}
