/*
 * Parameters for an unsubscribe request: the resource URI and optional _meta entries. The _meta
 * values are kept as raw JsonNode trees, so arbitrary metadata survives a round trip without a
 * typed model. Unknown JSON properties are ignored.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public record UnsubscribeRequestParams(
		@JsonProperty("_meta") @Nullable Map<String, JsonNode> _meta,
		@JsonProperty("uri") String uri) {

	public static Builder builder() { return new Builder(); }

	// _meta is optional
	@JsonProperty("_meta") public @Nullable Map<String, JsonNode> _meta() { return _meta; }
	@JsonProperty("uri") public String uri() { return uri; }

	/** Mutable builder for {@link UnsubscribeRequestParams}. */
	public static final class Builder {
		private Map<String, JsonNode> _meta;
		private String uri;

		private Builder() {}

		/**
		 * Accepts null. The map reference is stored as given and build() passes it to the record
		 * uncopied, so later changes to the caller's map show through _meta().
		 */
		public Builder _meta(Map<String, JsonNode> _meta) { this._meta = _meta; return this; }
		public Builder uri(String uri) { this.uri = uri; return this; }

		public UnsubscribeRequestParams build() {
			return new UnsubscribeRequestParams(_meta, uri);
		}
	}

}
