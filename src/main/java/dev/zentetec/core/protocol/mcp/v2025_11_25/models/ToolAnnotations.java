/*
 * Holds optional descriptive properties of a tool: a display title and four hint flags for
 * read-only, destructive, idempotent and open-world behaviour. Jackson maps each component by its
 * key and skips unknown keys, and the Builder can set any subset of the five.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * Additional properties describing a Tool.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ToolAnnotations(
    @JsonProperty("title") @Nullable String title,
    @JsonProperty("readOnlyHint") @Nullable Boolean readOnlyHint,
    @JsonProperty("destructiveHint") @Nullable Boolean destructiveHint,
    @JsonProperty("idempotentHint") @Nullable Boolean idempotentHint,
    @JsonProperty("openWorldHint") @Nullable Boolean openWorldHint
) {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("title")
    public @Nullable String title() {
        return title;
    }

    /**
     * The hints are boxed Booleans, so a hint missing from the JSON stays null instead of turning
     * into false, which leaves three states: true, false and unset.
     */
    @JsonProperty("readOnlyHint")
    public @Nullable Boolean readOnlyHint() {
        return readOnlyHint;
    }

    @JsonProperty("destructiveHint")
    public @Nullable Boolean destructiveHint() {
        return destructiveHint;
    }

    @JsonProperty("idempotentHint")
    public @Nullable Boolean idempotentHint() {
        return idempotentHint;
    }

    @JsonProperty("openWorldHint")
    public @Nullable Boolean openWorldHint() {
        return openWorldHint;
    }

    /**
     * Every field starts as null; only the setters actually called give a value.
     */
    public static final class Builder {
        private String title;
        private Boolean readOnlyHint;
        private Boolean destructiveHint;
        private Boolean idempotentHint;
        private Boolean openWorldHint;

        private Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder readOnlyHint(Boolean readOnlyHint) {
            this.readOnlyHint = readOnlyHint;
            return this;
        }

        public Builder destructiveHint(Boolean destructiveHint) {
            this.destructiveHint = destructiveHint;
            return this;
        }

        public Builder idempotentHint(Boolean idempotentHint) {
            this.idempotentHint = idempotentHint;
            return this;
        }

        public Builder openWorldHint(Boolean openWorldHint) {
            this.openWorldHint = openWorldHint;
            return this;
        }

        /**
         * Four of the five arguments are Boolean, so the constructor call must keep the component
         * order exactly; swapping two hints would still compile and would silently exchange their
         * meaning.
         */
        public ToolAnnotations build() {
            return new ToolAnnotations(title, readOnlyHint, destructiveHint, idempotentHint, openWorldHint);
        }
    }
}
