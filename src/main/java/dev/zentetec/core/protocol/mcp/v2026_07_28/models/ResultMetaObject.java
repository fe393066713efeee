/*
 * Carries the optional server description placed in a result's _meta object, with Jackson mapping
 * it to and from the namespaced key and a builder for making one in code.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * The result _meta object; its one key is namespaced, so it is mapped explicitly.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ResultMetaObject(
        @JsonProperty("io.modelcontextprotocol/serverInfo") @Nullable Implementation serverInfo
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Implementation serverInfo;

        private Builder() {
        }

        public Builder serverInfo(Implementation serverInfo) {
            this.serverInfo = serverInfo;
            return this;
        }

        /**
         * An unset serverInfo builds an object whose only component is null, which the record
         * allows because the component is marked nullable.
         */
        public ResultMetaObject build() {
            return new ResultMetaObject(serverInfo);
        }
    }
}
