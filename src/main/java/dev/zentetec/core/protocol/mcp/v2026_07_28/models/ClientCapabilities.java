/*
 * Describes what a client can do, as a Jackson-mapped record of five optional parts: free-form
 * maps for experimental, roots and extensions, and the nested Sampling and Elicitation records.
 * Each nested record holds optional ObjectNode members and has its own Builder. A caller therefore
 * builds the nested records first and passes them to the outer Builder's sampling(...) and
 * elicitation(...). Unknown keys are ignored at the outer level and inside each nested record.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;
import tools.jackson.databind.node.ObjectNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ClientCapabilities(
    @JsonProperty("experimental")
    @Nullable
    Map<String, JsonNode> experimental,
    
    @JsonProperty("roots")
    @Nullable
    Map<String, JsonNode> roots,

    @JsonProperty("sampling")
    @Nullable
    Sampling sampling,

    @JsonProperty("elicitation")
    @Nullable
    Elicitation elicitation,

    @JsonProperty("extensions")
    @Nullable
    Map<String, JsonNode> extensions
) {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Kept as a map of raw JsonNode values, so entries of any shape pass through unchanged.
     */
    @JsonProperty("experimental")
    public @Nullable Map<String, JsonNode> experimental() {
        return experimental;
    }

    @JsonProperty("roots")
    public @Nullable Map<String, JsonNode> roots() {
        return roots;
    }

    @JsonProperty("sampling")
    public @Nullable Sampling sampling() {
        return sampling;
    }

    @JsonProperty("elicitation")
    public @Nullable Elicitation elicitation() {
        return elicitation;
    }

    @JsonProperty("extensions")
    public @Nullable Map<String, JsonNode> extensions() {
        return extensions;
    }



    /**
     * Groups the sampling sub-options. Each member is an ObjectNode, so its JSON object is kept as
     * a tree with no fixed schema, and null stands for a missing or null key.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Sampling(
        @JsonProperty("context")
        @Nullable
        ObjectNode context,
        @JsonProperty("tools")
        @Nullable
        ObjectNode tools
    ) {

        public static Builder builder() {
            return new Builder();
        }

        @JsonProperty("context")
        public @Nullable ObjectNode context() {
            return context;
        }

        @JsonProperty("tools")
        public @Nullable ObjectNode tools() {
            return tools;
        }



        /**
         * Inside Sampling the name Builder means this class, so outside code writes
         * ClientCapabilities.Sampling.Builder or just calls Sampling.builder().
         */
        public static final class Builder {
            private @Nullable ObjectNode context;
            private @Nullable ObjectNode tools;

            private Builder() {}

            public Builder context(@Nullable ObjectNode context) {
                this.context = context;
                return this;
            }
            public Builder tools(@Nullable ObjectNode tools) {
                this.tools = tools;
                return this;
            }

            public Sampling build() {
                return new Sampling(context, tools);
            }
        }
    }


    /**
     * Groups the elicitation sub-options form and url in the same shape as Sampling, each as an
     * optional ObjectNode tree.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Elicitation(
        @JsonProperty("form")
        @Nullable
        ObjectNode form,
        @JsonProperty("url")
        @Nullable
        ObjectNode url
    ) {

        public static Builder builder() {
            return new Builder();
        }

        @JsonProperty("form")
        public @Nullable ObjectNode form() {
            return form;
        }

        @JsonProperty("url")
        public @Nullable ObjectNode url() {
            return url;
        }



        /**
         * Like Sampling.Builder, this class hides the outer Builder inside Elicitation; build()
         * returns an Elicitation made from form and url as they were set.
         */
        public static final class Builder {
            private @Nullable ObjectNode form;
            private @Nullable ObjectNode url;

            private Builder() {}

            public Builder form(@Nullable ObjectNode form) {
                this.form = form;
                return this;
            }
            public Builder url(@Nullable ObjectNode url) {
                this.url = url;
                return this;
            }

            public Elicitation build() {
                return new Elicitation(form, url);
            }
        }
    }
    /**
     * The outer Builder, declared after the nested records. Its sampling and elicitation setters
     * take records that the nested builders have already built.
     */
    public static final class Builder {
        private @Nullable Map<String, JsonNode> experimental;
        private @Nullable Map<String, JsonNode> roots;
        private @Nullable Sampling sampling;
        private @Nullable Elicitation elicitation;
        private @Nullable Map<String, JsonNode> extensions;

        private Builder() {}

        public Builder experimental(@Nullable Map<String, JsonNode> experimental) {
            this.experimental = experimental;
            return this;
        }

        public Builder roots(@Nullable Map<String, JsonNode> roots) {
            this.roots = roots;
            return this;
        }

        public Builder sampling(@Nullable Sampling sampling) {
            this.sampling = sampling;
            return this;
        }

        public Builder elicitation(@Nullable Elicitation elicitation) {
            this.elicitation = elicitation;
            return this;
        }

        public Builder extensions(@Nullable Map<String, JsonNode> extensions) {
            this.extensions = extensions;
            return this;
        }

        /**
         * Passes the five fields in component order; any setter that was never called leaves its
         * part null.
         */
        public ClientCapabilities build() {
            return new ClientCapabilities(experimental, roots, sampling, elicitation, extensions);
        }
    }
}
