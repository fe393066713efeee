/*
 * Carries audio as base64 text with its MIME type, a type tag, optional annotations and an open
 * "_meta" map. It is both a ContentBlock and a SamplingMessageContentBlock, so the same record
 * serves either kind of message. Jackson binds it by property name and skips unknown keys. The
 * Builder gathers fields and build() passes them straight to the record.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Audio given to or from an LLM, as base64 data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record AudioContent(
        @JsonProperty("type") String type,
        @JsonProperty("data") String data,
        @JsonProperty("mimeType") String mimeType,
        @JsonProperty("annotations") @Nullable Annotations annotations,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta
) implements ContentBlock, SamplingMessageContentBlock {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The builder does not fill in or check the type tag, so whatever string is set here is
         * what the record carries.
         */
        private String type;
        private String data;
        private String mimeType;
        private Annotations annotations;
        /**
         * Each "_meta" value is a JsonNode tree, so any JSON value, object or array included, can
         * sit under a key.
         */
        private Map<String, JsonNode> _meta;

        private Builder() {
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder mimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder annotations(Annotations annotations) {
            this.annotations = annotations;
            return this;
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        public AudioContent build() {
            return new AudioContent(type, data, mimeType, annotations, _meta);
        }
    }
}
