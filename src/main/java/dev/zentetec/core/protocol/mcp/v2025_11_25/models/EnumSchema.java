/*
 * Groups the enum-style schema records under one sealed type that Jackson resolves by deduction.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION)
@JsonSubTypes({
        // Deduction picks among the listed records by which property names appear, and this is the
        // one listed.
        @JsonSubTypes.Type(LegacyTitledEnumSchema.class)
})
public sealed interface EnumSchema extends PrimitiveSchemaDefinition permits SingleSelectEnumSchema, MultiSelectEnumSchema, LegacyTitledEnumSchema {

}
