/*
 * Pairs a Role with a ContentBlock as one prompt message. Static factories cover the common cases,
 * and a builder sets the two values separately.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public record PromptMessage(
    @JsonProperty("role") Role role,
    @JsonProperty("content") ContentBlock content
) {
  public static PromptMessage of(Role role, ContentBlock content) {
    return new PromptMessage(role, content);
  }

  /**
   * Fixes the role to Role.USER and uses the given content as it is.
   */
  public static PromptMessage user(ContentBlock content) {
    return new PromptMessage(Role.USER, content);
  }

  /**
   * Hands the text to TextContent.of and uses its result as the user message content.
   */
  public static PromptMessage user(String text) {
    return new PromptMessage(Role.USER, TextContent.of(text));
  }

  public static Builder builder() { return new Builder(); }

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
