/*
 * Pairs a role with one content block as a Jackson-mapped record, offering static factories for
 * the common cases and a builder for stepwise construction.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Describes a message returned as part of a prompt.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record PromptMessage(
        @JsonProperty("role")
        Role role,
        @JsonProperty("content")
        ContentBlock content
) {

    /**
     * Same as calling the constructor directly; neither argument is checked for null.
     */
    public static PromptMessage of(Role role, ContentBlock content) {
        return new PromptMessage(role, content);
    }

    /**
     * Fixes the role to Role.USER, so only the content varies.
     */
    public static PromptMessage user(ContentBlock content) {
        return new PromptMessage(Role.USER, content);
    }

    /**
     * Convenience overload: wrap a plain string as a TextContent user message.
     */
    public static PromptMessage user(String text) {
        // TextContent.of builds the content block from the text, so the result equals
        // user(TextContent.of(text)).
        return new PromptMessage(Role.USER, TextContent.of(text));
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Role role;
        private ContentBlock content;

        private Builder() {}

        public Builder role(Role role) {
            this.role = role;
            return this;
        }

        public Builder content(ContentBlock content) {
            this.content = content;
            return this;
        }

        public PromptMessage build() {
            return new PromptMessage(role, content);
        }
    }
}
