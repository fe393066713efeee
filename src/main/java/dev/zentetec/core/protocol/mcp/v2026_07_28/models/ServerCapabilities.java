/*
 * Models the capabilities a server announces as one record, with small nested records for the
 * prompt, resource and tool features and raw JSON for experimental, extensions, logging and
 * completions. Each record has its own builder: a caller builds the nested Prompts, Resources or
 * Tools first and hands them to the outer builder, whose build passes every field through
 * unchanged. Under Jackson, keys that a record does not name are ignored at each level, so such
 * keys are dropped on read rather than causing a failure.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;
import tools.jackson.databind.node.ObjectNode;

/**
 * Capabilities that a server may support. Every capability is optional and null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ServerCapabilities(
        @Nullable @JsonProperty("experimental") Map<String, JsonNode> experimental,
        @Nullable @JsonProperty("logging") ObjectNode logging,
        @Nullable @JsonProperty("completions") ObjectNode completions,
        @Nullable @JsonProperty("prompts") Prompts prompts,
        @Nullable @JsonProperty("resources") Resources resources,
        @Nullable @JsonProperty("tools") Tools tools,
        @Nullable @JsonProperty("extensions") Map<String, JsonNode> extensions) {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Boolean rather than boolean keeps three states: null when listChanged is absent from the
     * JSON, otherwise true or false.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Prompts(
            @Nullable @JsonProperty("listChanged") Boolean listChanged) {

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private Boolean listChanged;

            private Builder() {
            }

            public Builder listChanged(Boolean listChanged) {
                this.listChanged = listChanged;
                return this;
            }

            public Prompts build() {
                return new Prompts(this.listChanged);
            }
        }
    }

    /**
     * Both flags are independent and nullable, so a server can state subscribe without
     * listChanged, or the reverse.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Resources(
            @Nullable @JsonProperty("subscribe") Boolean subscribe,
            @Nullable @JsonProperty("listChanged") Boolean listChanged) {

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private Boolean subscribe;
            private Boolean listChanged;

            private Builder() {
            }

            public Builder subscribe(Boolean subscribe) {
                this.subscribe = subscribe;
                return this;
            }

            public Builder listChanged(Boolean listChanged) {
                this.listChanged = listChanged;
                return this;
            }

            public Resources build() {
                return new Resources(
                        this.subscribe,
                        this.listChanged);
            }
        }
    }

    /**
     * Tools has the same shape as Prompts but is a distinct type, so the outer builder's prompts
     * and tools setters cannot take each other's value.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Tools(
            @Nullable @JsonProperty("listChanged") Boolean listChanged) {

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private Boolean listChanged;

            private Builder() {
            }

            public Builder listChanged(Boolean listChanged) {
                this.listChanged = listChanged;
                return this;
            }

            public Tools build() {
                return new Tools(this.listChanged);
            }
        }
    }

    /**
     * Every field starts null and stays null unless its setter is called; calling a setter twice
     * keeps the last value, and passing null clears it.
     */
    public static final class Builder {
        private Map<String, JsonNode> experimental;
        private ObjectNode logging;
        private ObjectNode completions;
        private Prompts prompts;
        private Resources resources;
        private Tools tools;
        private Map<String, JsonNode> extensions;

        private Builder() {
        }

        /**
         * The map is stored as passed, so the built record and this builder refer to the same map
         * object.
         */
        public Builder experimental(Map<String, JsonNode> experimental) {
            this.experimental = experimental;
            return this;
        }

        /**
         * logging and completions take a raw ObjectNode, and an empty node and null stay different
         * values here: one is present and one is absent.
         */
        public Builder logging(ObjectNode logging) {
            this.logging = logging;
            return this;
        }

        public Builder completions(ObjectNode completions) {
            this.completions = completions;
            return this;
        }

        public Builder prompts(Prompts prompts) {
            this.prompts = prompts;
            return this;
        }

        public Builder resources(Resources resources) {
            this.resources = resources;
            return this;
        }

        public Builder tools(Tools tools) {
            this.tools = tools;
            return this;
        }

        public Builder extensions(Map<String, JsonNode> extensions) {
            this.extensions = extensions;
            return this;
        }

        /**
         * No field is required, so a builder with nothing set still yields a record with all seven
         * components null.
         */
        public ServerCapabilities build() {
            return new ServerCapabilities(
                    this.experimental,
                    this.logging,
                    this.completions,
                    this.prompts,
                    this.resources,
                    this.tools,
                    this.extensions);
        }
    }
}
