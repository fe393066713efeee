/*
 * Converts a BooleanSchema value between its record form and a JSON object using Jackson's
 * token-level API. decode fills type, title and description from strings and reads the JSON key
 * default from a boolean token, then builds the record. encode always writes type and writes the
 * other three properties only when they are non-null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.BooleanSchema;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class BooleanSchemaCodec implements Codec<BooleanSchema> {

    @Override
    public BooleanSchema decode(JsonParser parser) throws IOException {
        String type = null;
        String title = null;
        String description = null;
        Boolean default_ = null;
        // The parser must be on the object's START_OBJECT when decode is entered, and it is left
        // on the matching END_OBJECT. Keys not named below are skipped, and keys may come in any
        // order.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "type" -> type = parser.getString();
                case "title" -> title = parser.getString();
                case "description" -> description = parser.getString();
                // The boolean is boxed into default_, which stays null when the key is absent, so
                // encode can tell a missing default from false.
                case "default" -> default_ = parser.getBooleanValue();
                default -> parser.skipChildren();
            }
        }
        return new BooleanSchema(type, title, description, default_);
    }

    @Override
    public void encode(JsonGenerator gen, BooleanSchema value) throws IOException {
        gen.writeStartObject();
            gen.writeStringProperty("type", value.type());
            if (value.title() != null) {
                gen.writeStringProperty("title", value.title());
            }
            if (value.description() != null) {
                gen.writeStringProperty("description", value.description());
            }
            // Guarding on null keeps round trips exact: {"type":"boolean","default":false} decodes
            // to default_ = false and encodes back with "default":false, while an object without
            // default encodes without it.
            if (value.default_() != null) {
                gen.writeBooleanProperty("default", value.default_());
            }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    @SuppressWarnings("unchecked")
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) { gen.writeString(s); return; }
        if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
        if (value instanceof Long i) { gen.writeNumber(i); return; }
        if (value instanceof Double d) { gen.writeNumber(d); return; }
        if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
        gen.writeString(value.toString());
    }
}
