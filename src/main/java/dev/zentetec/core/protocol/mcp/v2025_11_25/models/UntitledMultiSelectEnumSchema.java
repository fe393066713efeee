/*
 * Schema for a multi-select enum field whose allowed choices are bare strings with no display
 * titles. The nested Items record carries the element type and the allowed values, and default
 * lists the preselected values. The outer record implements MultiSelectEnumSchema. Both records
 * bind from JSON by their @JsonProperty keys and ignore unknown keys. The JSON keys "default" and
 * "enum" are Java keywords, so they map to components named default_ and enum_. Each builder
 * passes its fields straight to the canonical constructor without validation.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public record UntitledMultiSelectEnumSchema(
		@JsonProperty("type")        String type,
		@JsonProperty("title")       @Nullable String title,
		@JsonProperty("description") @Nullable String description,
		@JsonProperty("minItems")    @Nullable Double minItems,
		@JsonProperty("maxItems")    @Nullable Double maxItems,
		@JsonProperty("items")       Items items,
		@JsonProperty("default")     @Nullable List<String> default_) implements MultiSelectEnumSchema {

	public static Builder builder() { return new Builder(); }

	@Override @JsonProperty("type")
	public String type() { return type; }

	@Override @JsonProperty("title")
	public @Nullable String title() { return title; }

	@Override @JsonProperty("description")
	public @Nullable String description() { return description; }

	/**
	 * minItems and maxItems are Double, so a JSON integer such as 2 binds as 2.0. Null means no
	 * bound. Nothing here relates them to each other or to the number of enum values.
	 */
	@Override @JsonProperty("minItems")
	public @Nullable Double minItems() { return minItems; }

	@Override @JsonProperty("maxItems")
	public @Nullable Double maxItems() { return maxItems; }

	@Override @JsonProperty("items")
	public Items items() { return items; }

	/**
	 * The default values are not checked against items.enum_, so a value outside the allowed list
	 * passes through unchanged.
	 */
	@Override @JsonProperty("default")
	public @Nullable List<String> default_() { return default_; }

	/**
	 * For example, {"type":"string","enum":["a","b"]} binds to Items("string", ["a", "b"]), and
	 * the list order is preserved.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public record Items(
			@JsonProperty("type") String type,
			@JsonProperty("enum") List<String> enum_) {

		/** Returns a mutable builder for constructing a {@link Items}. */
		public static Builder builder() { return new Builder(); }

		@JsonProperty("type") public String type() { return type; }
		@JsonProperty("enum") public List<String> enum_() { return enum_; }

		/** Mutable builder for {@link Items}. */
		public static final class Builder {
			private String type;
			private List<String> enum_;

			private Builder() {}

			public Builder type(String type) { this.type = type; return this; }
			public Builder enum_(List<String> enum_) { this.enum_ = enum_; return this; }

			public Items build() {
				return new Items(type, enum_);
			}
		}
	}

	/** Mutable builder for {@link UntitledMultiSelectEnumSchema}. */
	public static final class Builder {
		private String type;
		private String title;
		private String description;
		private Double minItems;
		private Double maxItems;
		private Items items;
		private List<String> default_;

		private Builder() {}

		public Builder type(String type) { this.type = type; return this; }
		public Builder title(String title) { this.title = title; return this; }
		public Builder description(String description) { this.description = description; return this; }
		public Builder minItems(Double minItems) { this.minItems = minItems; return this; }
		public Builder maxItems(Double maxItems) { this.maxItems = maxItems; return this; }
		public Builder items(Items items) { this.items = items; return this; }
		public Builder default_(List<String> default_) { this.default_ = default_; return this; }

		/**
		 * Argument order must follow the record components. Swapping minItems and maxItems would
		 * compile silently because both are Double.
		 */
		public UntitledMultiSelectEnumSchema build() {
			return new UntitledMultiSelectEnumSchema(
					type, title, description, minItems, maxItems, items, default_);
		}
	}
}
