/*
 * Converts a legacy titled enum schema between a JSON object and a LegacyTitledEnumSchema record
 * using Jackson's streaming parser and generator. decode collects each known property into a local
 * and builds the record once the object ends, while encode writes the fields back in a fixed
 * order. The two static helpers handle single values, here the elements of the enum and enumNames
 * arrays.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.LegacyTitledEnumSchema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Codec for {@link LegacyTitledEnumSchema}. */
public class LegacyTitledEnumSchemaCodec implements Codec<LegacyTitledEnumSchema> {

    /**
     * Expects the parser on the object's START_OBJECT and leaves it on the matching END_OBJECT. A
     * property given twice keeps its last value, and absent properties stay null in the record.
     */
    @Override
    public LegacyTitledEnumSchema decode(JsonParser parser) throws IOException {
        String type = null;
        String title = null;
        String description = null;
        List<String> enum_List = null;
        List<String> enumNamesList = null;
        String default_ = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Moves from the property name onto its value, which each case below then reads.
            parser.nextToken();
            switch (fieldName) {
                case "type" -> type = parser.getString();
                case "title" -> title = parser.getString();
                case "description" -> description = parser.getString();
                case "enum" -> {
                    // A non-array value is skipped and leaves enum_List unchanged, null unless an
                    // earlier enum property filled it.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        var list = new ArrayList<String>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // JSON null elements become null entries, so ["a", null] yields a
                            // two-element list.
                            list.add(decodeValue(parser, String.class));
                        }
                        enum_List = list;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "enumNames" -> {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        var list = new ArrayList<String>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(decodeValue(parser, String.class));
                        }
                        enumNamesList = list;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "default" -> default_ = parser.getString();
                // Unknown properties are dropped; skipChildren passes a nested object or array
                // whole, which keeps the loop on property names.
                default -> parser.skipChildren();
            }
        }
        return new LegacyTitledEnumSchema(type, title, description, enum_List, enumNamesList, default_);
    }

    /**
     * Output order is fixed at type, title, description, enum, enumNames, default, whatever the
     * input order was; title, description, enumNames and default are left out when null.
     */
    @Override
    public void encode(JsonGenerator gen, LegacyTitledEnumSchema value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        if (value.title() != null) gen.writeStringProperty("title", value.title());
        if (value.description() != null) gen.writeStringProperty("description", value.description());
        gen.writeArrayPropertyStart("enum");
        for (var item : value.enum_()) {
            // Each element is written by its runtime type, so a null entry comes out as JSON null.
            encodeValue(gen, item);
        }
        gen.writeEndArray();
        if (value.enumNames() != null) {
            gen.writeArrayPropertyStart("enumNames");
            for (var item : value.enumNames()) {
                encodeValue(gen, item);
            }
            gen.writeEndArray();
        }
        if (value.default_() != null) gen.writeStringProperty("default", value.default_());
        gen.writeEndObject();
    }

    /**
     * Returns null for a JSON null token before any type check; otherwise it reads the token as
     * the requested scalar type, or as a JsonNode tree for any other type.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) {
            return (T) parser.readValueAsTree();
        }
        return (T) parser.readValueAsTree();
    }

    /**
     * Checks null, String, Boolean, Long, Double and JsonNode in that order; anything else is
     * written as its toString text, so an Integer 5 becomes the string "5".
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
        } else if (value instanceof String s) {
            gen.writeString(s);
        } else if (value instanceof Boolean b) {
            gen.writeBoolean(b);
        } else if (value instanceof Long l) {
            gen.writeNumber(l);
        } else if (value instanceof Double d) {
            gen.writeNumber(d);
        } else if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
        } else {
            gen.writeString(value.toString());
        }
    }
}
