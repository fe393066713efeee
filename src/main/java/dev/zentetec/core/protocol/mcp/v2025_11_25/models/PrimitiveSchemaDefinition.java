package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * No type field is written. The subtype is deduced from the properties present, and JSON matching
 * none or several listed types fails to read. Enum schemas are deduced among EnumSchema's subtypes.
 */
@JsonTypeInfo(
  use= JsonTypeInfo.Id.DEDUCTION
)
@JsonSubTypes({
  @JsonSubTypes.Type(
    value= StringSchema.class
  ),
  @JsonSubTypes.Type(
    value= NumberSchema.class
  ),
  @JsonSubTypes.Type(
    value= BooleanSchema.class
  ),
  @JsonSubTypes.Type(
    value= EnumSchema.class
  )
})
public sealed interface PrimitiveSchemaDefinition
  permits
    StringSchema,
    NumberSchema,
    BooleanSchema,
    EnumSchema {}
