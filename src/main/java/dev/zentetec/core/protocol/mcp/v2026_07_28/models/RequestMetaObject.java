/*
 * Maps the request _meta object, whose protocol keys carry a namespace prefix in JSON while the
 * Java components use short names. The Builder collects the progress token, protocol version,
 * client info, client capabilities and log level, and passes them to the constructor in record
 * order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * The request _meta object. The protocol keys are namespaced, so each is mapped explicitly.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record RequestMetaObject(
        @JsonProperty("progressToken") @Nullable Object progressToken,
        @JsonProperty("io.modelcontextprotocol/protocolVersion") String protocolVersion,
        @JsonProperty("io.modelcontextprotocol/clientInfo") @Nullable Implementation clientInfo,
        @JsonProperty("io.modelcontextprotocol/clientCapabilities") ClientCapabilities clientCapabilities,
        @JsonProperty("io.modelcontextprotocol/logLevel") @Nullable LoggingLevel logLevel
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Typed as Object so that a progress token in either string or numeric JSON form fits.
         */
        private Object progressToken;
        private String protocolVersion;
        private Implementation clientInfo;
        private ClientCapabilities clientCapabilities;
        private LoggingLevel logLevel;

        private Builder() {
        }

        public Builder progressToken(Object progressToken) {
            this.progressToken = progressToken;
            return this;
        }

        public Builder protocolVersion(String protocolVersion) {
            this.protocolVersion = protocolVersion;
            return this;
        }

        public Builder clientInfo(Implementation clientInfo) {
            this.clientInfo = clientInfo;
            return this;
        }

        public Builder clientCapabilities(ClientCapabilities clientCapabilities) {
            this.clientCapabilities = clientCapabilities;
            return this;
        }

        public Builder logLevel(LoggingLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * Only progressToken, clientInfo and logLevel are marked nullable. protocolVersion and
         * clientCapabilities are neither defaulted nor checked here, so if one is unset the object
         * still builds, with null in that place.
         */
        public RequestMetaObject build() {
            return new RequestMetaObject(progressToken, protocolVersion, clientInfo, clientCapabilities, logLevel);
        }
    }
}
