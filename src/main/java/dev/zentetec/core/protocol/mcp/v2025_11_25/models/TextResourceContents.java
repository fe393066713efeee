/*
 * Represents a resource's contents as text, together with its uri, an optional MIME type and an
 * optional "_meta" map, and implements ResourceContents; the uri, mimeType and _meta accessors
 * override methods of that interface. Jackson binds the four components by key and ignores unknown
 * keys. Instances come from the of factory, which leaves _meta unset, or from the Builder, which
 * can set all four.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * The text contents of a resource.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record TextResourceContents(
    @JsonProperty("text") String text,
    @JsonProperty("uri") String uri,
    @JsonProperty("mimeType") @Nullable String mimeType,
    @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta
) implements ResourceContents {

    /**
     * Shortcut for the case without metadata: _meta is always null, and mimeType is passed through
     * as given, so a null here produces a record with no MIME type.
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
    @JsonProperty("mimeType")
    public @Nullable String mimeType() {
        return mimeType;
    }

    @Override
    @JsonProperty("_meta")
    public @Nullable Map<String, JsonNode> _meta() {
        return _meta;
    }

    public static final class Builder {
        private String text;
        private String uri;
        private String mimeType;
        private Map<String, JsonNode> _meta;

        private Builder() {
        }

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
         * Fields that were never set reach the record as null, including text and uri.
         */
        public TextResourceContents build() {
            return new TextResourceContents(text, uri, mimeType, _meta);
        }
    }
}
