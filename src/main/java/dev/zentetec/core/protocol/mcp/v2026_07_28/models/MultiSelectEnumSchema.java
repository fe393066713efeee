/*
 * Makes the untitled and titled multi-select enum schema records the only permitted
 * implementations. Jackson picks between them by which JSON fields are present.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** Multi-select enum schemas, titled or untitled. */
@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION)
@JsonSubTypes({
  @JsonSubTypes.Type(value = UntitledMultiSelectEnumSchema.class),
  @JsonSubTypes.Type(value = TitledMultiSelectEnumSchema.class)
})
public sealed interface MultiSelectEnumSchema
    extends EnumSchema
    permits UntitledMultiSelectEnumSchema, TitledMultiSelectEnumSchema {}
