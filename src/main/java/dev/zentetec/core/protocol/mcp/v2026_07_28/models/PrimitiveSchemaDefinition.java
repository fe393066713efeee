package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** Restricted schema definitions that only allow primitive types without nested objects or arrays */
@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION)
@JsonSubTypes({
  // Only the classes listed here are candidates for deduction. A new subtype needs an entry here
  // and a property set unlike the others.
  @JsonSubTypes.Type(value = StringSchema.class),
  @JsonSubTypes.Type(value = NumberSchema.class),
  @JsonSubTypes.Type(value = BooleanSchema.class)
})
public sealed interface PrimitiveSchemaDefinition
    permits StringSchema, NumberSchema, BooleanSchema, EnumSchema {}
