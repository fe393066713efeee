/*
 * Describes one prompt argument by name, with an optional title, description and required flag.
 * The builder collects these and build() creates the record in declaration order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public record PromptArgument(
    @JsonProperty("description") @Nullable String description,
    @JsonProperty("required") @Nullable Boolean required,
    @JsonProperty("name") String name,
    @JsonProperty("title") @Nullable String title
) {
  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private String description;
    /**
     * A boxed Boolean, so an absent flag stays null and is distinct from an explicit false.
     */
    private Boolean required;
    private String name;
    private String title;

    private Builder() {}

    public Builder description(String description) {
      this.description = description;
      return this;
    }
    public Builder required(Boolean required) {
      this.required = required;
      return this;
    }
    public Builder name(String name) {
      this.name = name;
      return this;
    }
    public Builder title(String title) {
      this.title = title;
      return this;
    }
    /**
     * Three of the four arguments are Strings, so their order here must match the record
     * components exactly or values swap without a compile error.
     */
    public PromptArgument build() {
      return new PromptArgument(description, required, name, title);
    }
  }
}
