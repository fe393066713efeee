/*
 * Reads and writes LegacyTitledEnumSchema records: a schema object with type, title, description,
 * an enum list of strings, an optional enumNames list and an optional default. decode fills locals
 * from the members and builds the record when the object ends, turning each array into an
 * ArrayList of strings. encode writes type and enum every time and the other members only when
 * they are non-null. Both directions route single string values through the shared decodeValue and
 * encodeValue helpers.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.LegacyTitledEnumSchema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for {@link LegacyTitledEnumSchema}.
 */
public class LegacyTitledEnumSchemaCodec implements Codec<LegacyTitledEnumSchema> {

    /**
     * Expects the parser on START_OBJECT and leaves it on the matching END_OBJECT; any member
     * absent from the input leaves its record field null.
     */
    @Override
    public LegacyTitledEnumSchema decode(JsonParser parser) throws IOException {
        String Type = null;
        String Title = null;
        String Description = null;
        List<String> Enum = null;
        List<String> Enumnames = null;
        String Default = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken(); // advance to value
            switch (fieldName) {
                case "type" -> Type = parser.getString();
                case "title" -> Title = parser.getString();
                case "description" -> Description = parser.getString();
                case "enum" -> {
                    // For ["a","b"] the inner loop adds "a" and "b" and stops on END_ARRAY, so the
                    // outer nextToken moves to the next member; a JSON null element becomes a null
                    // entry.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<String> list = new ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(decodeValue(parser, String.class));
                        }
                        Enum = list;
                    } else {
                        // A non-array value such as a string is skipped, leaving the list null as
                        // if the member were absent.
                        parser.skipChildren();
                    }
                }
                case "enumNames" -> {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<String> list = new ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(decodeValue(parser, String.class));
                        }
                        Enumnames = list;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "default" -> Default = parser.getString();
                default -> parser.skipChildren();
            }
        }

        return new LegacyTitledEnumSchema(Type, Title, Description, Enum, Enumnames, Default);
    }

    @Override
    public void encode(JsonGenerator gen, LegacyTitledEnumSchema value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        if (value.title() != null) {
            gen.writeStringProperty("title", value.title());
        }
        if (value.description() != null) {
            gen.writeStringProperty("description", value.description());
        }
        // enum is written with no null check, so encode requires enum_() to be non-null; an empty
        // list gives [].
        gen.writeArrayPropertyStart("enum");
        for (String item : value.enum_()) {
            encodeValue(gen, item);
        }
        gen.writeEndArray();
        // enumNames is emitted only when set, and decode leaves it null when the member is
        // missing, so its absence round-trips.
        if (value.enumNames() != null) {
            gen.writeArrayPropertyStart("enumNames");
            for (String item : value.enumNames()) {
                encodeValue(gen, item);
            }
            gen.writeEndArray();
        }
        // default is left out when null rather than written as JSON null.
        if (value.default_() != null) {
            gen.writeStringProperty("default", value.default_());
        }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) {
            return (T) parser.getString();
        }
        if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.valueOf(parser.getBooleanValue());
        }
        if (type == Long.class || type == long.class) {
            return (T) Long.valueOf(parser.getLongValue());
        }
        if (type == Double.class || type == double.class) {
            return (T) Double.valueOf(parser.getDoubleValue());
        }
        if (type == JsonNode.class) {
            return (T) parser.readValueAsTree();
        }
        // Any other type is read as a tree
        return (T) parser.readValueAsTree();
    }

    @SuppressWarnings("unchecked")
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        // Only String items reach this helper from encode, so list entries are written as strings
        // and null entries as JSON null.
        if (value instanceof String s) {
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
