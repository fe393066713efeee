/*
 * Describes a prompt by name, with an optional title, description, argument list, icons and a
 * free-form _meta map of raw JsonNode values. Jackson fills it by JSON field name, and the builder
 * gathers the same six values for build().
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public record Prompt(
    @JsonProperty("description") @Nullable String description,
    @JsonProperty("arguments") @Nullable List<PromptArgument> arguments,
    @JsonProperty("_meta") @Nullable Map<String, tools.jackson.databind.JsonNode> _meta,
    @JsonProperty("name") String name,
    @JsonProperty("title") @Nullable String title,
    @JsonProperty("icons") @Nullable List<Icon> icons
) {
  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private String description;
    private List<PromptArgument> arguments;
    /**
     * Unlike the typed meta objects in the other records, _meta here is a plain map from key to
     * unparsed JsonNode.
     */
    private Map<String, tools.jackson.databind.JsonNode> _meta;
    private String name;
    private String title;
    private List<Icon> icons;

    private Builder() {}

    public Builder description(String description) {
      this.description = description;
      return this;
    }
    public Builder arguments(List<PromptArgument> arguments) {
      this.arguments = arguments;
      return this;
    }
    public Builder _meta(Map<String, tools.jackson.databind.JsonNode> _meta) {
      this._meta = _meta;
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
    public Builder icons(List<Icon> icons) {
      this.icons = icons;
      return this;
    }
    /**
     * Values go in by position, and description, name and title are all Strings. Reordering the
     * record components without updating this call would compile yet silently swap them, for
     * example putting the name into description.
     */
    public Prompt build() {
      return new Prompt(description, arguments, _meta, name, title, icons);
    }
  }
}
