/*
 * Models one text-bearing resource entry as a Jackson-mapped record, where the JSON keys text,
 * uri, mimeType and _meta bind to the record components and unknown keys are skipped on read.
 * Instances come from the canonical constructor, the of factory or the Builder. The Builder
 * collects values in any order and passes them unchanged to the constructor in build.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record TextResourceContents(
    @JsonProperty("text") String text,
    @JsonProperty("uri") String uri,
    @Nullable @JsonProperty("mimeType") String mimeType,
    @Nullable @JsonProperty("_meta") Map<String, JsonNode> _meta
) implements ResourceContents {
    /**
     * Shortcut for the case without metadata: _meta is always null here, so use the builder to
     * attach it.
     */
    public static TextResourceContents of(String text, String uri, String mimeType) {
        return new TextResourceContents(text, uri, mimeType, null);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("text")
    public String text() {
        return text;
    }

    @Override
    @JsonProperty("uri")
    public String uri() {
        return uri;
    }

    @Override
    @Nullable
    @JsonProperty("mimeType")
    public String mimeType() {
        return mimeType;
    }

    @Override
    @Nullable
    @JsonProperty("_meta")
    public Map<String, JsonNode> _meta() {
        return _meta;
    }

    public static final class Builder {
        private String text;
        private String uri;
        private String mimeType;
        private Map<String, JsonNode> _meta;

        private Builder() {}

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder mimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder _meta(Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * No validation runs here, so any setter never called leaves its field null, including
         * text and uri.
         */
        public TextResourceContents build() {
            return new TextResourceContents(text, uri, mimeType, _meta);
        }
    }
}
