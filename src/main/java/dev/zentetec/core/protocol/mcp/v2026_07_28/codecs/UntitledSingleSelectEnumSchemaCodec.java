/*
 * Converts the JSON object for an untitled single-select enum schema to and from its record, field
 * by field, using a streaming parser and generator. decode reads keys until the closing brace and
 * builds the record at the end. encode writes the keys back and skips null optional strings.
 * decodeValue and encodeValue convert single values, choosing the form by the requested class or
 * by the runtime type.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.UntitledSingleSelectEnumSchema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jspecify.annotations.Nullable;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class UntitledSingleSelectEnumSchemaCodec implements Codec<UntitledSingleSelectEnumSchema> {

    @Override
    public UntitledSingleSelectEnumSchema decode(JsonParser parser) throws IOException {
        String type = null;
        String title = null;
        String description = null;
        List<String> enum_List = null;
        String default_ = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = parser.currentName();
            // Steps from the field name onto its value, which each case below then reads or skips.
            parser.nextToken();

            switch (fieldName) {
                case "type" -> type = parser.getString();
                case "title" -> title = parser.getString();
                case "description" -> description = parser.getString();
                case "enum" -> {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        var list = new ArrayList<String>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // A JSON null element is added to the list as a null entry.
                        list.add(decodeValue(parser, String.class));
                        }
                        enum_List = list;
                    } else {
                        // A non-array enum value is skipped whole, and enum_List stays null.
                        parser.skipChildren();
                    }
                }
                case "default" -> default_ = parser.getString();
                // skipChildren passes over a whole nested object or array and does nothing on a
                // scalar, which is already the current token.
                default -> parser.skipChildren();
            }
        }

        return new UntitledSingleSelectEnumSchema(type, title, description, enum_List, default_);
    }

    @Override
    public void encode(JsonGenerator gen, UntitledSingleSelectEnumSchema value) throws IOException {
        gen.writeStartObject();

        gen.writeStringProperty("type", value.type());

        if (value.title() != null) {
            gen.writeStringProperty("title", value.title());
        }

        if (value.description() != null) {
            gen.writeStringProperty("description", value.description());
        }

        // The enum array is always emitted, so value.enum_() must be non-null here; an empty list
        // writes [].
        gen.writeArrayPropertyStart("enum");
        for (String item : value.enum_()) {
            encodeValue(gen, item);
        }
        gen.writeEndArray();

        if (value.default_() != null) {
            gen.writeStringProperty("default", value.default_());
        }

        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> @Nullable T decodeValue(JsonParser parser, Class<T> type) throws IOException {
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
        // Any other type: read the value as a tree.
        return (T) parser.readValueAsTree();
    }

    /**
     * Runtime types without their own branch fall to their toString() text; for example, an
     * Integer 3 is written as the string "3".
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) {
            gen.writeString(s);
            return;
        }
        if (value instanceof Boolean b) {
            gen.writeBoolean(b);
            return;
        }
        if (value instanceof Long l) {
            gen.writeNumber(l);
            return;
        }
        if (value instanceof Double d) {
            gen.writeNumber(d);
            return;
        }
        if (value instanceof JsonNode n) {
             gen.writeRawValue(n.toString()); // writes the node's JSON text as-is
            return;
        }
        gen.writeString(value.toString());
    }

}
