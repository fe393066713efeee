/*
 * Holds optional hints about a tool's behavior, each mapped to a JSON key of the same name and
 * each nullable. The Builder sets any subset of them, and build passes all five to the canonical
 * constructor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jspecify.annotations.Nullable;

/**
 * Because every component is nullable and unknown keys are ignored, an empty JSON object
 * deserializes to a record whose fields are all null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record ToolAnnotations(
    @Nullable @JsonProperty("title") String title,
    @Nullable @JsonProperty("readOnlyHint") Boolean readOnlyHint,
    @Nullable @JsonProperty("destructiveHint") Boolean destructiveHint,
    @Nullable @JsonProperty("idempotentHint") Boolean idempotentHint,
    @Nullable @JsonProperty("openWorldHint") Boolean openWorldHint
) {
    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    @JsonProperty("title")
    public String title() {
        return title;
    }

    /**
     * The boxed Boolean gives three states: true, false, or null when the hint is absent. Check
     * for null before unboxing, because unboxing null throws NullPointerException.
     */
    @Nullable
    @JsonProperty("readOnlyHint")
    public Boolean readOnlyHint() {
        return readOnlyHint;
    }

    @Nullable
    @JsonProperty("destructiveHint")
    public Boolean destructiveHint() {
        return destructiveHint;
    }

    @Nullable
    @JsonProperty("idempotentHint")
    public Boolean idempotentHint() {
        return idempotentHint;
    }

    @Nullable
    @JsonProperty("openWorldHint")
    public Boolean openWorldHint() {
        return openWorldHint;
    }

    public static final class Builder {
        private String title;
        private Boolean readOnlyHint;
        private Boolean destructiveHint;
        private Boolean idempotentHint;
        private Boolean openWorldHint;

        private Builder() {}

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
         * The argument order must match the record components: title first, then the readOnly,
         * destructive, idempotent and openWorld hints. Swapping two Boolean arguments would still
         * compile.
         */
        public ToolAnnotations build() {
            return new ToolAnnotations(title, readOnlyHint, destructiveHint, idempotentHint, openWorldHint);
        }
    }
}
