/*
 * Reads and writes the boolean kind of schema object with streaming JSON calls. It maps the JSON
 * key "default", a reserved word in Java, to the default_ component. decode starts on the object's
 * START_OBJECT, fills four locals and builds the record at END_OBJECT. encode writes type on every
 * call and writes title, description and default only when set.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.BooleanSchema;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for BooleanSchema.
 */
public class BooleanSchemaCodec implements Codec<BooleanSchema> {

    @Override
    public BooleanSchema decode(JsonParser parser) throws IOException {
        String type = null;
        String title = null;
        String description = null;
        // Boxed so that a missing "default" stays null and can be told apart from false when the
        // record is encoded again.
        Boolean default_ = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "type" -> type = parser.getString();
                case "title" -> title = parser.getString();
                case "description" -> description = parser.getString();
                case "default" -> default_ = parser.getBooleanValue();
                // Any other key is skipped whole, including nested objects or arrays.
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
        if (value.default_() != null) {
            // Only null is left out, so a false default is still written as "default": false.
            gen.writeBooleanProperty("default", value.default_());
        }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null yields null whatever type is asked for, because this check runs before any
        // value accessor is called.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        // Any other type is read as a JSON tree
        return (T) parser.readValueAsTree();
    }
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
            // Types without a branch of their own become JSON strings of toString(), so an Integer
            // 5 is written as "5".
            gen.writeString(value.toString());
        }
    }
}
