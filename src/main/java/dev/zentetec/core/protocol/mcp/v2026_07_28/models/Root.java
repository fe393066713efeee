/*
 * Describes one root as an immutable record of its uri, an optional name and optional _meta
 * entries, mapped by Jackson under those JSON names with unknown properties ignored. The Builder
 * gathers the values through chained setters, where the last call for a field wins, and build
 * turns them into a record.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Represents a root directory or file that the server can operate on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record Root(
        @JsonProperty("uri") String uri,
        @Nullable @JsonProperty("name") String name,
        @Nullable @JsonProperty("_meta") Map<String, JsonNode> _meta) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String uri;
        private String name;
        private Map<String, JsonNode> _meta;

        private Builder() {
        }

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * A name or _meta left unset comes through as null, which the record marks as allowed.
         */
        public Root build() {
            return new Root(
                    this.uri,
                    this.name,
                    this._meta);
        }
    }
}
