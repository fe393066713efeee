/*
 * Mirrors the capability object a client declares, as a tree of nested records. The top level
 * holds the experimental and extensions maps and the typed sub-records roots, sampling,
 * elicitation and tasks; tasks nests a further Requests level. Every component is nullable. A null
 * field means the key was absent, while an empty JSON object still yields a non-null record whose
 * own fields are null. Each record has its own Builder: build the leaves first and pass them into
 * the parent's setter.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * Capabilities a client may support. Known capabilities are defined here, in
 * this schema, but this is not a closed set: any client can define its own,
 * additional capabilities.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ClientCapabilities(
        @JsonProperty("experimental") @Nullable Map<String, JsonNode> experimental,
        @JsonProperty("roots") @Nullable Roots roots,
        @JsonProperty("sampling") @Nullable Sampling sampling,
        @JsonProperty("elicitation") @Nullable Elicitation elicitation,
        @JsonProperty("tasks") @Nullable Tasks tasks,
        @JsonProperty("extensions") @Nullable Map<String, JsonNode> extensions
) {

    public static Builder builder() { return new Builder(); }

    /**
     * Keys are free-form names and values are raw JSON, so any experimental entry passes through
     * without a matching class.
     */
    @JsonProperty("experimental")
    public @Nullable Map<String, JsonNode> experimental() { return experimental; }

    @JsonProperty("roots")
    public @Nullable Roots roots() { return roots; }

    @JsonProperty("sampling")
    public @Nullable Sampling sampling() { return sampling; }

    @JsonProperty("elicitation")
    public @Nullable Elicitation elicitation() { return elicitation; }

    @JsonProperty("tasks")
    public @Nullable Tasks tasks() { return tasks; }

    /**
     * Has the same raw shape as experimental but is kept separate. Neither map is checked against
     * or merged with the other.
     */
    @JsonProperty("extensions")
    public @Nullable Map<String, JsonNode> extensions() { return extensions; }

    /**
     * Holds only listChanged. For "roots": {} this record is non-null with listChanged null, which
     * differs from roots() returning null when the key is missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Roots(@JsonProperty("listChanged") @Nullable Boolean listChanged) {

        public static Builder builder() { return new Builder(); }

        /**
         * Three states: true, false, or null when the key is missing. Unboxing it into a plain
         * boolean throws NullPointerException on null.
         */
        @JsonProperty("listChanged")
        public @Nullable Boolean listChanged() { return listChanged; }

        public static final class Builder {
            private Boolean listChanged;

            private Builder() {}

            public Builder listChanged(Boolean listChanged) { this.listChanged = listChanged; return this; }
            public Roots build() {
                return new Roots(
                        listChanged
                );
            }
        }
    }

    /**
     * context and tools are kept as untyped JsonNode, so their inner fields are left to callers.
     * For {"sampling":{"tools":{}}}, tools() is an empty object node and context() is null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Sampling(
            @JsonProperty("context") @Nullable JsonNode context,
            @JsonProperty("tools") @Nullable JsonNode tools
    ) {

        public static Builder builder() { return new Builder(); }

        @JsonProperty("context")
        public @Nullable JsonNode context() { return context; }

        @JsonProperty("tools")
        public @Nullable JsonNode tools() { return tools; }

        public static final class Builder {
            private JsonNode context;
            private JsonNode tools;

            private Builder() {}

            public Builder context(JsonNode context) { this.context = context; return this; }
            public Builder tools(JsonNode tools) { this.tools = tools; return this; }
            public Sampling build() {
                return new Sampling(
                        context, tools
                );
            }
        }
    }

    /**
     * form is kept as raw JSON. Its presence, not a typed shape, is all this record records.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Elicitation(
            @JsonProperty("form") @Nullable JsonNode form
    ) {

        public static Builder builder() { return new Builder(); }

        @JsonProperty("form")
        public @Nullable JsonNode form() { return form; }

        public static final class Builder {
            private JsonNode form;

            private Builder() {}

            public Builder form(JsonNode form) { this.form = form; return this; }
            public Elicitation build() {
                return new Elicitation(
                        form
                );
            }
        }
    }

    /**
     * list and cancel are raw JsonNode values, while requests is typed. Tasks declares its own
     * Requests record, which in turn declares its own Sampling and Elicitation.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Tasks(
            @JsonProperty("list") @Nullable JsonNode list,
            @JsonProperty("cancel") @Nullable JsonNode cancel,
            @JsonProperty("requests") @Nullable Requests requests
    ) {

        public static Builder builder() { return new Builder(); }

        @JsonProperty("list")
        public @Nullable JsonNode list() { return list; }

        @JsonProperty("cancel")
        public @Nullable JsonNode cancel() { return cancel; }

        @JsonProperty("requests")
        public @Nullable Requests requests() { return requests; }

        /**
         * Inside Requests, the names Sampling and Elicitation resolve to the nested
         * Requests.Sampling and Requests.Elicitation. These shadow the top-level
         * ClientCapabilities records of the same names, so outside code must qualify them, as in
         * Tasks.Requests.Sampling.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public record Requests(
                @JsonProperty("sampling") @Nullable Sampling sampling,
                @JsonProperty("elicitation") @Nullable Elicitation elicitation
        )  {

            public static Builder builder() { return new Builder(); }

            @JsonProperty("sampling")
            public @Nullable Sampling sampling() { return sampling; }

            @JsonProperty("elicitation")
            public @Nullable Elicitation elicitation() { return elicitation; }

            /**
             * Bound from the JSON path tasks.requests.sampling. It has a single createMessage
             * component, which is kept as a raw node.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public record Sampling(
                    @JsonProperty("createMessage") @Nullable JsonNode createMessage
            ) {

                public static Builder builder() { return new Builder(); }

                @JsonProperty("createMessage")
                public @Nullable JsonNode createMessage() { return createMessage; }

                public static final class Builder {
                    private JsonNode createMessage;

                    private Builder() {}

                    public Builder createMessage(JsonNode createMessage) { this.createMessage = createMessage; return this; }
                    public Sampling build() {
                        return new Sampling(
                                createMessage
                        );
                    }
                }
            }

            /**
             * Bound from tasks.requests.elicitation. Its single create component is kept as a raw
             * node, like createMessage above.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public record Elicitation(
                    @JsonProperty("create") @Nullable JsonNode create
            ) {

                public static Builder builder() { return new Builder(); }

                @JsonProperty("create")
                public @Nullable JsonNode create() { return create; }

                public static final class Builder {
                    private JsonNode create;

                    private Builder() {}

                    public Builder create(JsonNode create) { this.create = create; return this; }
                    public Elicitation build() {
                        return new Elicitation(
                                create
                        );
                    }
                }
            }

            
            /**
             * These setters take the nested Requests.Sampling and Requests.Elicitation types, so
             * passing a top-level ClientCapabilities.Sampling here does not compile.
             */
            public static final class Builder {
                private Sampling sampling;
                private Elicitation elicitation;

                private Builder() {}

                public Builder sampling(Sampling sampling) { this.sampling = sampling; return this; }
                public Builder elicitation(Elicitation elicitation) { this.elicitation = elicitation; return this; }
                public Requests build() {
                    return new Requests(
                            sampling, elicitation
                    );
                }
            }
        }

        
        /**
         * requests(...) expects a Requests value already made by Tasks.Requests.builder().build().
         * Nothing is created on demand, so an unset requests stays null.
         */
        public static final class Builder {
            private JsonNode list;
            private JsonNode cancel;
            private Requests requests;

            private Builder() {}

            public Builder list(JsonNode list) { this.list = list; return this; }
            public Builder cancel(JsonNode cancel) { this.cancel = cancel; return this; }
            public Builder requests(Requests requests) { this.requests = requests; return this; }
            public Tasks build() {
                return new Tasks(
                        list, cancel, requests
                );
            }
        }
    }

    
    /**
     * Here Sampling and Elicitation mean the top-level records, not the Tasks.Requests ones.
     */
    public static final class Builder {
        private Map<String, JsonNode> experimental;
        private Roots roots;
        private Sampling sampling;
        private Elicitation elicitation;
        private Tasks tasks;
        private Map<String, JsonNode> extensions;

        private Builder() {}

        public Builder experimental(Map<String, JsonNode> experimental) { this.experimental = experimental; return this; }
        public Builder roots(Roots roots) { this.roots = roots; return this; }
        public Builder sampling(Sampling sampling) { this.sampling = sampling; return this; }
        public Builder elicitation(Elicitation elicitation) { this.elicitation = elicitation; return this; }
        public Builder tasks(Tasks tasks) { this.tasks = tasks; return this; }
        public Builder extensions(Map<String, JsonNode> extensions) { this.extensions = extensions; return this; }
        /**
         * Wraps whatever was set. Any capability left unset stays null, which a reader treats as
         * absent.
         */
        public ClientCapabilities build() {
            return new ClientCapabilities(
                    experimental, roots, sampling, elicitation, tasks, extensions
            );
        }
    }
}
