/*
 * Holds one resource's contents as a blob string, together with its uri, an optional MIME type and
 * an optional _meta map, and maps them to and from JSON through Jackson. Values arrive either by
 * JSON reading or through the Builder, whose build() passes its fields to the canonical
 * constructor unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record BlobResourceContents(
        @JsonProperty("blob") String blob,
        @JsonProperty("uri") String uri,
        @JsonProperty("mimeType") @Nullable String mimeType,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta
) implements ResourceContents {

    public static Builder builder() { return new Builder(); }

    @JsonProperty("blob")
    public String blob() { return blob; }

    @JsonProperty("uri")
    @Override
    public String uri() { return uri; }

    @JsonProperty("mimeType")
    @Override
    public @Nullable String mimeType() { return mimeType; }

    @JsonProperty("_meta")
    @Override
    public @Nullable Map<String, JsonNode> _meta() { return _meta; }

    public static final class Builder {
        private String blob;
        private String uri;
        private String mimeType;
        private Map<String, JsonNode> _meta;

        private Builder() {}

        public Builder blob(String blob) { this.blob = blob; return this; }
        public Builder uri(String uri) { this.uri = uri; return this; }
        public Builder mimeType(String mimeType) { this.mimeType = mimeType; return this; }
        public Builder _meta(Map<String, JsonNode> _meta) { this._meta = _meta; return this; }
        public BlobResourceContents build() {
            return new BlobResourceContents(
                    blob, uri, mimeType, _meta
            );
        }
    }
}
