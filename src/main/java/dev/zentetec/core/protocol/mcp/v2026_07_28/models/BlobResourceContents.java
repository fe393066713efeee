/*
 * Holds one binary resource's contents as an immutable record that Jackson reads and writes under
 * the annotated keys, dropping unknown keys on input. uri, mimeType and _meta fulfil the
 * ResourceContents contract, as their @Override accessors show, while blob belongs to this type
 * alone. Instances come from the canonical constructor or from the fluent Builder returned by
 * builder().
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record BlobResourceContents(
    @JsonProperty("blob")
    String blob,
    
    @JsonProperty("uri")
    String uri,

    @JsonProperty("mimeType")
    @Nullable
    String mimeType,

    @JsonProperty("_meta")
    @Nullable
    Map<String, JsonNode> _meta
) implements ResourceContents {
    
    /**
     * The Builder constructor is private, so this is the only way to get one.
     */
    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("blob")
    public String blob() {
        return blob;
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

    /**
     * Collects fields in any order and checks none of them, so a field never set reaches the
     * record as null.
     */
    public static final class Builder {
        private String blob;
        private String uri;
        private @Nullable String mimeType;
        private @Nullable Map<String, JsonNode> _meta;

        private Builder() {}

        public Builder blob(String blob) {
            this.blob = blob;
            return this;
        }

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder mimeType(@Nullable String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder _meta(@Nullable Map<String, JsonNode> _meta) {
            this._meta = _meta;
            return this;
        }

        public BlobResourceContents build() {
            return new BlobResourceContents(blob, uri, mimeType, _meta);
        }
    }
}
