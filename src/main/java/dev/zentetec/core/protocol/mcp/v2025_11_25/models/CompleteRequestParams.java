/*
 * Carries the parameters of a completion request: a ref of type PromptReference, an Argument
 * pairing a name with a value, and optional context and _meta maps. Jackson binds them from JSON,
 * and the Builder assembles them for sending.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CompleteRequestParams(
        @JsonProperty("ref") PromptReference ref,
        @JsonProperty("argument") Argument argument,
        @JsonProperty("context") @Nullable Map<String, JsonNode> context,
        @JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta
) {

    public static Builder builder() { return new Builder(); }

    @JsonProperty("ref")
    public PromptReference ref() { return ref; }

    /**
     * A single Argument object, not a list, so each request carries exactly one name and value
     * pair.
     */
    @JsonProperty("argument")
    public Argument argument() { return argument; }

    /**
     * Raw JSON values keyed by name. It is null when no "context" key arrived, which differs from
     * an empty map.
     */
    @JsonProperty("context")
    public @Nullable Map<String, JsonNode> context() { return context; }

    @JsonProperty("_meta")
    public @Nullable Map<String, JsonNode> _meta() { return _meta; }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Argument(
            @JsonProperty("name") String name,
            @JsonProperty("value") String value
    ) {

        public static Builder builder() { return new Builder(); }

        @JsonProperty("name")
        public String name() { return name; }

        @JsonProperty("value")
        public String value() { return value; }

        public static final class Builder {
            private String name;
            private String value;

            private Builder() {}

            public Builder name(String name) { this.name = name; return this; }
            public Builder value(String value) { this.value = value; return this; }
            public Argument build() {
                return new Argument(
                        name, value
                );
            }
        }
    }

    
    public static final class Builder {
        private PromptReference ref;
        private Argument argument;
        private Map<String, JsonNode> context;
        private Map<String, JsonNode> _meta;

        private Builder() {}

        public Builder ref(PromptReference ref) { this.ref = ref; return this; }
        public Builder argument(Argument argument) { this.argument = argument; return this; }
        public Builder context(Map<String, JsonNode> context) { this.context = context; return this; }
        public Builder _meta(Map<String, JsonNode> _meta) { this._meta = _meta; return this; }
        /**
         * ref and argument pass through unchecked, so leaving either unset yields a null
         * component.
         */
        public CompleteRequestParams build() {
            return new CompleteRequestParams(
                    ref, argument, context, _meta
            );
        }
    }
}
