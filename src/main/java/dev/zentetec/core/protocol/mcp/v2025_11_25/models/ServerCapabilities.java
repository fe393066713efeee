/*
 * Models the capability set a server advertises. The outer record's fields are either free-form
 * JSON (experimental, extensions, logging, completions) or small nested records for prompts,
 * resources, tools and tasks. Every component is nullable, so a null field means the key was
 * absent from the JSON rather than set to false. Each record, nested ones included, ignores
 * unknown JSON keys and has its own private-constructor builder; nested values are built first and
 * handed to the outer builder. Tasks nests further, through Requests down to a second Tools record
 * that differs from the outer one.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Capabilities that a server may support. Known capabilities are defined here, in this schema, but
 * this is not a closed set: any server can define its own, additional capabilities.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ServerCapabilities(
        @Nullable @JsonProperty("experimental") Map<String, JsonNode> experimental,
        @Nullable @JsonProperty("logging") JsonNode logging,
        @Nullable @JsonProperty("completions") JsonNode completions,
        @Nullable @JsonProperty("prompts") Prompts prompts,
        @Nullable @JsonProperty("resources") Resources resources,
        @Nullable @JsonProperty("tools") Tools tools,
        @Nullable @JsonProperty("tasks") Tasks tasks,
        @Nullable @JsonProperty("extensions") Map<String, JsonNode> extensions) {

    /**
     * Starts a builder with all eight fields null; a capability stays null unless its setter is
     * called.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Prompt-list capability. listChanged is a boxed Boolean, so JSON with no listChanged key
     * gives null, which is distinct from an explicit false.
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
     * Resource capability with two independent flags, subscribe and listChanged, each null when
     * its key is missing from the JSON.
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
     * Top-level tool-list capability. The tools field and tools() builder method of
     * ServerCapabilities take this type, not Tasks.Requests.Tools.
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
     * Task capability. list and cancel are kept as raw JsonNode trees, so any JSON value under
     * those keys is kept without a fixed shape, while requests narrows to the Requests record.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Tasks(
            @Nullable @JsonProperty("list") JsonNode list,
            @Nullable @JsonProperty("cancel") JsonNode cancel,
            @Nullable @JsonProperty("requests") Requests requests) {

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Groups the request kinds that tasks apply to. Inside this record the name Tools resolves
         * to the nested Requests.Tools below, which shadows ServerCapabilities.Tools.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public record Requests(
                @Nullable @JsonProperty("tools") Tools tools) {

            public static Builder builder() {
                return new Builder();
            }

            /**
             * Holds the call entry as a raw JsonNode. It has no listChanged field, so it cannot
             * stand in for the outer Tools.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public record Tools(
                    @Nullable @JsonProperty("call") JsonNode call) {

                public static Builder builder() {
                    return new Builder();
                }

                public static final class Builder {
                    private JsonNode call;

                    private Builder() {
                    }

                    public Builder call(JsonNode call) {
                        this.call = call;
                        return this;
                    }

                    public Tools build() {
                        return new Tools(this.call);
                    }
                }
            }

            /**
             * Takes the nested Requests.Tools; passing ServerCapabilities.Tools here does not
             * compile.
             */
            public static final class Builder {
                private Tools tools;

                private Builder() {
                }

                public Builder tools(Tools tools) {
                    this.tools = tools;
                    return this;
                }

                public Requests build() {
                    return new Requests(this.tools);
                }
            }
        }

        /**
         * Builder for Tasks. A Requests value must first be built through Requests.builder() and
         * then passed to requests().
         */
        public static final class Builder {
            private JsonNode list;
            private JsonNode cancel;
            private Requests requests;

            private Builder() {
            }

            public Builder list(JsonNode list) {
                this.list = list;
                return this;
            }

            public Builder cancel(JsonNode cancel) {
                this.cancel = cancel;
                return this;
            }

            public Builder requests(Requests requests) {
                this.requests = requests;
                return this;
            }

            public Tasks build() {
                return new Tasks(
                        this.list,
                        this.cancel,
                        this.requests);
            }
        }
    }

    /**
     * Field types here use the outer nested records, so tools is ServerCapabilities.Tools. build()
     * passes all eight values in record component order, with no checks or copies.
     */
    public static final class Builder {
        private Map<String, JsonNode> experimental;
        private JsonNode logging;
        private JsonNode completions;
        private Prompts prompts;
        private Resources resources;
        /**
         * Refers to ServerCapabilities.Tools, the listChanged record, because Requests.Tools is
         * only in scope inside Requests.
         */
        private Tools tools;
        private Tasks tasks;
        private Map<String, JsonNode> extensions;

        private Builder() {
        }

        /**
         * Stores the map reference as given, so later changes to the map show in any
         * ServerCapabilities built from it.
         */
        public Builder experimental(Map<String, JsonNode> experimental) {
            this.experimental = experimental;
            return this;
        }

        public Builder logging(JsonNode logging) {
            this.logging = logging;
            return this;
        }

        public Builder completions(JsonNode completions) {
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

        public Builder tasks(Tasks tasks) {
            this.tasks = tasks;
            return this;
        }

        public Builder extensions(Map<String, JsonNode> extensions) {
            this.extensions = extensions;
            return this;
        }

        /**
         * Each call makes a new record from the current fields, so one builder can produce several
         * variants by changing setters between calls.
         */
        public ServerCapabilities build() {
            return new ServerCapabilities(
                    this.experimental,
                    this.logging,
                    this.completions,
                    this.prompts,
                    this.resources,
                    this.tools,
                    this.tasks,
                    this.extensions);
        }
    }
}
