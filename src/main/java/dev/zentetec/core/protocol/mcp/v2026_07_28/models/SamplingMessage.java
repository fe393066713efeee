/*
 * Represents one sampling message as an immutable record that pairs a Role with a
 * SamplingMessageContentBlock plus optional _meta, read and written by Jackson under those names
 * with unknown properties ignored. Role travels as its wire string through Role's JsonValue and
 * JsonCreator methods, so an unknown role string makes reading fail with IllegalArgumentException.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Describes a message issued to or received from an LLM API.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record SamplingMessage(
        @JsonProperty("role") Role role,
        @JsonProperty("content") SamplingMessageContentBlock content,
        @Nullable @JsonProperty("_meta") Map<String, JsonNode> _meta) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Role role;
        private SamplingMessageContentBlock content;
        private Map<String, JsonNode> _meta;

        private Builder() {
        }

        public Builder role(Role role) {
            this.role = role;
            return this;
        }

        public Builder content(SamplingMessageContentBlock content) {
            this.content = content;
            return this;
        }

        /**
         * The map is stored as given, not copied, so later changes to it show in any record built
         * from this builder.
         */
        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        public SamplingMessage build() {
            return new SamplingMessage(
                    this.role,
                    this.content,
                    this._meta);
        }
    }
}
