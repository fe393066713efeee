/*
 * Holds the settings for a sampling request: the messages to send, a token limit, and a group of
 * optional tuning, tool and metadata fields. Jackson maps every component by its annotated key and
 * ignores unknown keys. The builder mirrors all ten components and hands them to the canonical
 * constructor on build.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.node.ObjectNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CreateMessageRequestParams(
        @JsonProperty("messages") List<SamplingMessage> messages,
        @JsonProperty("modelPreferences") @Nullable ModelPreferences modelPreferences,
        @JsonProperty("systemPrompt") @Nullable String systemPrompt,
        @JsonProperty("includeContext") @Nullable String includeContext,
        @JsonProperty("temperature") @Nullable Double temperature,
        @JsonProperty("maxTokens") double maxTokens,
        @JsonProperty("stopSequences") @Nullable List<String> stopSequences,
        @JsonProperty("metadata") @Nullable ObjectNode metadata,
        @JsonProperty("tools") @Nullable List<Tool> tools,
        @JsonProperty("toolChoice") @Nullable ToolChoice toolChoice) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("messages")
    @Override
    public List<SamplingMessage> messages() { return messages; }

    @JsonProperty("modelPreferences")
    @Override
    public @Nullable ModelPreferences modelPreferences() { return modelPreferences; }

    @JsonProperty("systemPrompt")
    @Override
    public @Nullable String systemPrompt() { return systemPrompt; }

    /**
     * The context mode is a free string; no set of allowed values is enforced here.
     */
    @JsonProperty("includeContext")
    @Override
    public @Nullable String includeContext() { return includeContext; }

    /**
     * Boxed so that an omitted temperature stays null rather than reading as 0.0.
     */
    @JsonProperty("temperature")
    @Override
    public @Nullable Double temperature() { return temperature; }

    /**
     * maxTokens is a primitive double, so it can never be null. A limit of 1000 is held as 1000.0,
     * and callers needing an integer must convert it.
     */
    @JsonProperty("maxTokens")
    @Override
    public double maxTokens() { return maxTokens; }

    @JsonProperty("stopSequences")
    @Override
    public @Nullable List<String> stopSequences() { return stopSequences; }

    /**
     * Metadata is kept as an ObjectNode, so a JSON object is expected here, and whatever fields it
     * holds are preserved as a tree.
     */
    @JsonProperty("metadata")
    @Override
    public @Nullable ObjectNode metadata() { return metadata; }

    @JsonProperty("tools")
    @Override
    public @Nullable List<Tool> tools() { return tools; }

    @JsonProperty("toolChoice")
    @Override
    public @Nullable ToolChoice toolChoice() { return toolChoice; }

    public static final class Builder {
        private List<SamplingMessage> messages;
        private ModelPreferences modelPreferences;
        private String systemPrompt;
        private String includeContext;
        private Double temperature;
        /**
         * Unlike the boxed fields, this defaults to 0.0, so a builder that never calls maxTokens
         * produces a record with a limit of zero rather than an absent one.
         */
        private double maxTokens;
        private List<String> stopSequences;
        private ObjectNode metadata;
        private List<Tool> tools;
        private ToolChoice toolChoice;

        private Builder() {
        }

        /**
         * Lists handed to the builder are stored by reference and reach the record uncopied.
         */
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

        public Builder metadata(ObjectNode metadata) {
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

        /**
         * Arguments follow the record's component order. Adding a component means updating the
         * record, the builder field, its setter and this call together.
         */
        public CreateMessageRequestParams build() {
            return new CreateMessageRequestParams(this.messages, this.modelPreferences, this.systemPrompt, this.includeContext, this.temperature, this.maxTokens, this.stopSequences, this.metadata, this.tools, this.toolChoice);
        }
    }
}
