/*
 * Holds the parameters of a completion request: a prompt reference, the argument being completed,
 * an optional map of context values and request metadata. The nested Argument record pairs a name
 * with a value, and both records have builders that collect fields and pass them straight to the
 * canonical constructor. Jackson reads and writes every component under its annotated key and
 * skips unknown keys.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record CompleteRequestParams(
        @JsonProperty("ref") PromptReference ref,
        @JsonProperty("argument") CompleteRequestParams.Argument argument,
        @JsonProperty("context") @Nullable Map<String, JsonNode> context,
        @JsonProperty("_meta") RequestMetaObject _meta) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("ref")
    @Override
    public PromptReference ref() { return ref; }

    @JsonProperty("argument")
    @Override
    public Argument argument() { return argument; }

    /**
     * Context values stay as raw JsonNode trees, so their shape is left to whoever reads them; the
     * map is null when the key is absent.
     */
    @JsonProperty("context")
    @Override
    public @Nullable Map<String, JsonNode> context() { return context; }

    @JsonProperty("_meta")
    @Override
    public RequestMetaObject _meta() { return _meta; }

    /**
     * Name and value are plain strings, and nothing here requires either to be present, so a built
     * Argument can hold nulls.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Argument(
            @JsonProperty("name") String name,
            @JsonProperty("value") String value) {

        public static Builder builder() {
            return new Builder();
        }

        @JsonProperty("name")
        @Override
        public String name() { return name; }

        @JsonProperty("value")
        @Override
        public String value() { return value; }

        public static final class Builder {
            private String name;
            private String value;

            private Builder() {
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder value(String value) {
                this.value = value;
                return this;
            }

            public Argument build() {
                return new Argument(this.name, this.value);
            }
        }
    }

    public static final class Builder {
        private PromptReference ref;
        private Argument argument;
        private Map<String, JsonNode> context;
        private RequestMetaObject _meta;

        private Builder() {
        }

        public Builder ref(PromptReference ref) {
            this.ref = ref;
            return this;
        }

        public Builder argument(Argument argument) {
            this.argument = argument;
            return this;
        }

        public Builder context(Map<String, JsonNode> context) {
            this.context = context;
            return this;
        }

        public Builder _meta(RequestMetaObject _meta) {
            this._meta = _meta;
            return this;
        }

        /**
         * Each call builds a new record from the current fields, so one builder can yield several
         * records, and setters called afterwards affect only later builds.
         */
        public CompleteRequestParams build() {
            return new CompleteRequestParams(this.ref, this.argument, this.context, this._meta);
        }
    }
}
