/*
 * Carries the reply to a sampling request as an InputResponse: the model name, an optional stop
 * reason, the role and content block of the produced message, and optional metadata. Jackson fills
 * the record by annotated keys and drops unknown ones. The builder passes its five fields to the
 * canonical constructor unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CreateMessageResult(
        @JsonProperty("model") String model,
        @JsonProperty("stopReason") @Nullable Object stopReason,
        @JsonProperty("role") Role role,
        @JsonProperty("content") SamplingMessageContentBlock content,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta) implements InputResponse {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("model")
    @Override
    public String model() { return model; }

    /**
     * Typed as Object so any JSON value fits. Jackson gives a String for a text reason, a Map or
     * List for structured values, and null when it is absent, so readers must check the type
     * before casting.
     */
    @JsonProperty("stopReason")
    @Override
    public @Nullable Object stopReason() { return stopReason; }

    @JsonProperty("role")
    @Override
    public Role role() { return role; }

    @JsonProperty("content")
    @Override
    public SamplingMessageContentBlock content() { return content; }

    /**
     * Unlike ClientResult, metadata here is a raw map of JsonNode values rather than a
     * ResultMetaObject.
     */
    @JsonProperty("_meta")
    @Override
    public @Nullable Map<String, JsonNode> _meta() { return _meta; }

    public static final class Builder {
        private String model;
        private Object stopReason;
        private Role role;
        private SamplingMessageContentBlock content;
        private Map<String, JsonNode> _meta;

        private Builder() {
        }

        public Builder model(String model) {
            this.model = model;
            return this;
        }

        public Builder stopReason(Object stopReason) {
            this.stopReason = stopReason;
            return this;
        }

        public Builder role(Role role) {
            this.role = role;
            return this;
        }

        public Builder content(SamplingMessageContentBlock content) {
            this.content = content;
            return this;
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        public CreateMessageResult build() {
            return new CreateMessageResult(this.model, this.stopReason, this.role, this.content, this._meta);
        }
    }
}
