/*
 * Carries the parameters of a message-creation request. These are the list of SamplingMessage
 * entries plus an optional model preference, system prompt, context choice, sampling settings,
 * tool list and tool choice, free-form metadata, _meta and task metadata. Every component except
 * messages and maxTokens is marked @Nullable. On write, each component maps to the JSON key named
 * by its @JsonProperty. The Builder mirrors all twelve components, and build() hands them to the
 * canonical constructor without checks.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CreateMessageRequestParams(
    @JsonProperty("messages") List<SamplingMessage> messages,
    @JsonProperty("modelPreferences") @Nullable ModelPreferences modelPreferences,
    @JsonProperty("systemPrompt") @Nullable String systemPrompt,
    @JsonProperty("includeContext") @Nullable String includeContext,
    @JsonProperty("temperature") @Nullable Double temperature,
    @JsonProperty("maxTokens") double maxTokens,
    @JsonProperty("stopSequences") @Nullable List<String> stopSequences,
    @JsonProperty("metadata") @Nullable JsonNode metadata,
    @JsonProperty("tools") @Nullable List<Tool> tools,
    @JsonProperty("toolChoice") @Nullable ToolChoice toolChoice,
    @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
    @JsonProperty("task") @Nullable TaskMetadata task) {

  public static Builder builder() {
    return new Builder();
  }

  @JsonProperty("messages")
  public List<SamplingMessage> messages() {
    return messages;
  }

  @JsonProperty("modelPreferences")
  public @Nullable ModelPreferences modelPreferences() {
    return modelPreferences;
  }

  @JsonProperty("systemPrompt")
  public @Nullable String systemPrompt() {
    return systemPrompt;
  }

  @JsonProperty("includeContext")
  public @Nullable String includeContext() {
    return includeContext;
  }

  @JsonProperty("temperature")
  public @Nullable Double temperature() {
    return temperature;
  }

  @JsonProperty("maxTokens")
  public double maxTokens() {
    return maxTokens;
  }

  @JsonProperty("stopSequences")
  public @Nullable List<String> stopSequences() {
    return stopSequences;
  }

  @JsonProperty("metadata")
  public @Nullable JsonNode metadata() {
    return metadata;
  }

  @JsonProperty("tools")
  public @Nullable List<Tool> tools() {
    return tools;
  }

  @JsonProperty("toolChoice")
  public @Nullable ToolChoice toolChoice() {
    return toolChoice;
  }

  @JsonProperty("_meta")
  public @Nullable Map<String, JsonNode> _meta() {
    return _meta;
  }

  @JsonProperty("task")
  public @Nullable TaskMetadata task() {
    return task;
  }

  public static final class Builder {
    private List<SamplingMessage> messages;
    private ModelPreferences modelPreferences;
    private String systemPrompt;
    private String includeContext;
    private Double temperature;
    /**
     * This primitive field starts at 0.0, so a Builder that never calls maxTokens(...) yields 0.0.
     * The boxed temperature field beside it starts at null instead.
     */
    private double maxTokens;
    private List<String> stopSequences;
    private JsonNode metadata;
    private List<Tool> tools;
    private ToolChoice toolChoice;
    private Map<String, JsonNode> _meta;
    private TaskMetadata task;

    private Builder() {}

    public Builder messages(List<SamplingMessage> messages) {
      this.messages = messages;
      return this;
    }

    public Builder modelPreferences(ModelPreferences modelPreferences) {
      this.modelPreferences = modelPreferences;
      return this;
    }

    public Builder systemPrompt(String systemPrompt) {
      this.systemPrompt = systemPrompt;
      return this;
    }

    public Builder includeContext(String includeContext) {
      this.includeContext = includeContext;
      return this;
    }

    public Builder temperature(Double temperature) {
      this.temperature = temperature;
      return this;
    }

    public Builder maxTokens(double maxTokens) {
      this.maxTokens = maxTokens;
      return this;
    }

    public Builder stopSequences(List<String> stopSequences) {
      this.stopSequences = stopSequences;
      return this;
    }

    public Builder metadata(JsonNode metadata) {
      this.metadata = metadata;
      return this;
    }

    public Builder tools(List<Tool> tools) {
      this.tools = tools;
      return this;
    }

    public Builder toolChoice(ToolChoice toolChoice) {
      this.toolChoice = toolChoice;
      return this;
    }

    public Builder _meta(Map<String, JsonNode> _meta) {
      this._meta = _meta;
      return this;
    }

    public Builder task(TaskMetadata task) {
      this.task = task;
      return this;
    }

    public CreateMessageRequestParams build() {
      // Arguments must follow the record's component order. systemPrompt and includeContext are
      // both String, and temperature and maxTokens convert into each other by boxing, so swapping
      // either pair would still compile.
      return new CreateMessageRequestParams(messages, modelPreferences, systemPrompt, includeContext, temperature, maxTokens, stopSequences, metadata, tools, toolChoice, _meta, task);
    }
  }
}
