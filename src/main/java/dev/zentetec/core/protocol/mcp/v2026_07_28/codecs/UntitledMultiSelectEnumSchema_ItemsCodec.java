/*
 * Reads and writes the items part of an untitled multi-select enum schema: a type string and an
 * enum array of allowed string values. Decode fills both from the stream and ignores any other
 * field; encode writes both on every call, with enum as an array.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.UntitledMultiSelectEnumSchema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class UntitledMultiSelectEnumSchema_ItemsCodec implements Codec<UntitledMultiSelectEnumSchema.Items> {
    @Override
    public UntitledMultiSelectEnumSchema.Items decode(JsonParser parser) throws IOException {
        String type = null;
        List<String> enum_List = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Moves onto the field's value so each case reads it as the current token.
            parser.nextToken();
            switch (fieldName) {
                case "type":
                    type = parser.getString();
                    break;
                case "enum":
                    // A missing or non-array enum leaves enum_List null, while [] gives an empty
                    // list.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<String> list = new ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // decodeValue with String returns the element's text, or null for a
                            // JSON null element, so nulls keep their place in the list.
                            list.add(decodeValue(parser, String.class));
                        }
                        enum_List = list;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                default:
                    // Unknown fields are skipped whole, nested containers included.
                    parser.skipChildren();
            }
        }
        return new UntitledMultiSelectEnumSchema.Items(type, enum_List);
    }

    @Override
    public void encode(JsonGenerator gen, UntitledMultiSelectEnumSchema.Items value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        // enum is written even when the list is empty, giving "enum":[]; each entry goes through
        // encodeValue, which writes null entries as JSON null.
        gen.writeArrayPropertyStart("enum");
        for (String item : value.enum_()) {
            encodeValue(gen, item);
        }
        gen.writeEndArray();
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == tools.jackson.databind.JsonNode.class) return (T) parser.readValueAsTree();
        // For complex/union types just collect the raw value
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes by runtime type; entries here are String or null.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof tools.jackson.databind.JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
