/*
 * Holds the answer to an elicitation, an action string plus an optional map of raw JSON values,
 * and serves as one of the InputResponse types. Jackson binds both keys and skips any other key on
 * read. The Builder fills the fields one at a time, and build creates the record from them.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * MCP ElicitResult model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ElicitResult(
        @JsonProperty("action") String action,
        @JsonProperty("content") @Nullable Map<String, JsonNode> content
) implements InputResponse {


    @JsonProperty("action")
    public String action() {
        return action;
    }

    @JsonProperty("content")
    public @Nullable Map<String, JsonNode> content() {
        // Null when the JSON carried no content key or the builder never set it, so callers must
        // check for null before reading entries.
        return content;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String action;
        private Map<String, JsonNode> content;

        private Builder() {
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder content(Map<String, JsonNode> content) {
            this.content = content;
            return this;
        }

        public ElicitResult build() {
            return new ElicitResult(
                    action,
                    content);
        }
    }
}
