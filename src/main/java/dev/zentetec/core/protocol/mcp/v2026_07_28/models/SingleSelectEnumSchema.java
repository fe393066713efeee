package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** Single-select enum schemas, with or without display titles for the options. */
@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION)
@JsonSubTypes({
  // Deduction tells the two apart by "enum" or "oneOf".
  @JsonSubTypes.Type(value = UntitledSingleSelectEnumSchema.class),
  @JsonSubTypes.Type(value = TitledSingleSelectEnumSchema.class)
})
public sealed interface SingleSelectEnumSchema
    extends EnumSchema
    permits UntitledSingleSelectEnumSchema, TitledSingleSelectEnumSchema {}
