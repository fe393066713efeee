/*
 * Points at a resource or resource template by type and URI, as a two-field Jackson-mapped record
 * with a Builder.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A reference to a resource or resource template definition.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ResourceTemplateReference(
        @JsonProperty("type") String type,
        @JsonProperty("uri") String uri
) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String type;
        private String uri;

        private Builder() {
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        /**
         * Both components are non-nullable, but neither is defaulted or checked. The uri is stored
         * as given and is not parsed or validated as a URI.
         */
        public ResourceTemplateReference build() {
            return new ResourceTemplateReference(type, uri);
        }
    }
}
