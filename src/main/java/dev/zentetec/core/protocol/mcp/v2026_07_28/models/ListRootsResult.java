/*
 * Carries the list of roots returned for a roots-listing request, as an InputResponse with a
 * builder whose single setter feeds build.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public record ListRootsResult(@JsonProperty("roots") List<Root> roots) implements InputResponse {

    public static Builder builder() {
        return new Builder();
    }

    @JsonProperty("roots")
    public List<Root> roots() {
        return roots;
    }

    public static final class Builder {
        private List<Root> roots;

        private Builder() {
        }

        public Builder roots(List<Root> roots) {
            this.roots = roots;
            return this;
        }

        public ListRootsResult build() {
            return new ListRootsResult(roots);
        }
    }
}
