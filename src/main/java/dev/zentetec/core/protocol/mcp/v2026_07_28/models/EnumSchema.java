/*
 * Lets Jackson pick a concrete enum schema by deduction from the property names present, with
 * LegacyTitledEnumSchema as the one subtype listed here.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * MCP EnumSchema model.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION)
@JsonSubTypes({
        @JsonSubTypes.Type(LegacyTitledEnumSchema.class)
})
public sealed interface EnumSchema
        extends PrimitiveSchemaDefinition
        permits SingleSelectEnumSchema, MultiSelectEnumSchema, LegacyTitledEnumSchema {
}
