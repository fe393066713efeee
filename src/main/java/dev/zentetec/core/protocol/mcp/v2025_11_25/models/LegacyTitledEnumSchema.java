/*
 * Holds an enum-style JSON schema as an immutable record. The allowed string values sit in "enum",
 * optional display names in a separate "enumNames" list, and type, title, description and a
 * default sit beside them. Jackson reads and writes it under the @JsonProperty names, and
 * builder() lets code set fields in any order and call build() last. It implements EnumSchema, so
 * it can be passed wherever that interface is accepted.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * Unknown JSON members are skipped on deserialization instead of failing the read, so a schema
 * carrying extra keys still binds.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public record LegacyTitledEnumSchema(
  @JsonProperty("type") @SuppressWarnings("NullableProblems") String type,
  @JsonProperty("title") @SuppressWarnings("NullableProblems") @Nullable String title,
  @JsonProperty("description") @SuppressWarnings("NullableProblems") @Nullable String description,
  @JsonProperty("enum") @SuppressWarnings("NullableProblems") List<String> enum_,
  @JsonProperty("enumNames") @SuppressWarnings("NullableProblems") @Nullable List<String> enumNames,
  @JsonProperty("default") @SuppressWarnings("NullableProblems") @Nullable String default_
) implements EnumSchema {

  public static Builder builder()
  {
      return new Builder();
  }

  /**
   * The type of the schema.
   *
   */
  @JsonProperty("type")
  public String type()
  {
      return type;
  }

  /**
   * An optional title for the schema.
   *
   */
  @JsonProperty("title")
  public @Nullable String title()
  {
      return title;
  }

  /**
   * An optional description for the schema.
   *
   */
  @JsonProperty("description")
  public @Nullable String description()
  {
      return description;
  }

  /**
   * Array of enum values to choose from.
   *
   */
  @JsonProperty("enum")
  public List<String> enum_()
  {
      // The component is spelled enum_ because enum is a reserved Java word; the annotation keeps
      // the JSON key as plain "enum".
      return enum_;
  }

  /**
   * (Legacy) Display names for enum values.
   *
   */
  @JsonProperty("enumNames")
  public @Nullable List<String> enumNames()
  {
      return enumNames;
  }

  /**
   * Optional default value.
   *
   */
  @JsonProperty("default")
  public @Nullable String default_()
  {
      // Same keyword workaround as enum_: default is reserved in Java, so the JSON key "default"
      // is bound to default_.
      return default_;
  }

  public static final class Builder
  {

      private String type;

      private String title;

      private String description;

      private List<String> enum_;

      private List<String> enumNames;

      private String default_;

      private Builder()
      {
      }

      public Builder type(final String type)
      {
          this.type = type;
          return this;
      }

      public Builder title(final String title)
      {
          this.title = title;
          return this;
      }

      public Builder description(final String description)
      {
          this.description = description;
          return this;
      }

      public Builder enum_(final List<String> enum_)
      {
          this.enum_ = enum_;
          return this;
      }

      public Builder enumNames(final List<String> enumNames)
      {
          this.enumNames = enumNames;
          return this;
      }

      public Builder default_(final String default_)
      {
          this.default_ = default_;
          return this;
      }

      public LegacyTitledEnumSchema build()
      {
          // Arguments must follow the record header order; title and description are both String,
          // so a swap here would still compile and silently exchange them.
          return new LegacyTitledEnumSchema(type,title,description,enum_,enumNames,default_);
      }

  }

}
