/*
 * Reads a multi-select enum schema without a type field. Jackson picks the untitled or the titled
 * record by which property names the JSON has, and fails when both or neither fit.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(
  use= JsonTypeInfo.Id.DEDUCTION
)
@JsonSubTypes({
  @JsonSubTypes.Type(
    value= UntitledMultiSelectEnumSchema.class
  ),
  @JsonSubTypes.Type(
    value= TitledMultiSelectEnumSchema.class
  )
})
public sealed interface MultiSelectEnumSchema
  extends
    EnumSchema
  permits
    UntitledMultiSelectEnumSchema,
    TitledMultiSelectEnumSchema {}
