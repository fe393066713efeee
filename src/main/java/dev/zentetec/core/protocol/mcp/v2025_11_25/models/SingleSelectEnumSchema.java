/*
 * Reads a single-select enum schema as one of two records, with Jackson picking the subtype from
 * which JSON properties appear.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Schema for single-selection enumeration, with or without display titles for options.
 */

@JsonTypeInfo(
    use = JsonTypeInfo.Id.DEDUCTION
)
@JsonSubTypes({
    // No type id is written, so the two subtypes must differ in their property names.
    @JsonSubTypes.Type(value = UntitledSingleSelectEnumSchema.class),
    @JsonSubTypes.Type(value = TitledSingleSelectEnumSchema.class)
})
public sealed interface SingleSelectEnumSchema extends EnumSchema permits UntitledSingleSelectEnumSchema, TitledSingleSelectEnumSchema {}
