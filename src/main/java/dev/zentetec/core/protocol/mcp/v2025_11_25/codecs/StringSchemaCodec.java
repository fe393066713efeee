/*
 * Converts a string-typed schema object between JSON and StringSchema, which has type, title,
 * description, minLength, maxLength, format and default properties. decode collects each known
 * field into a local and builds the record once the object closes. encode always writes type, and
 * writes each other property only when it is non-null, in a fixed order.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.StringSchema;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class StringSchemaCodec implements Codec<StringSchema> {
    /**
     * Expects the parser on START_OBJECT. Fields may come in any order, a repeated one keeps its
     * last value, and unknown ones are skipped whole with skipChildren.
     */
    @Override
    public StringSchema decode(JsonParser parser) throws IOException {
        String type = null;
        String title = null;
        String description = null;
        Double minLength = null;
        Double maxLength = null;
        String format = null;
        String defaultValue = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "type" -> type = parser.getString();
                case "title" -> title = parser.getString();
                case "description" -> description = parser.getString();
                // Both lengths are read as doubles, so an integer input such as 5 is held as 5.0
                // and written back by writeNumberProperty as a double.
                case "minLength" -> minLength = parser.getDoubleValue();
                case "maxLength" -> maxLength = parser.getDoubleValue();
                case "format" -> format = parser.getString();
                // The JSON key default is a Java keyword, so its value is held in defaultValue
                // here and reached through the default_() accessor on encode. It is read as a
                // string.
                case "default" -> defaultValue = parser.getString();
                default -> parser.skipChildren();
            }
        }
        return new StringSchema(type, title, description, minLength, maxLength, format, defaultValue);
    }
    @Override
    public void encode(JsonGenerator gen, StringSchema value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        if (value.title() != null) gen.writeStringProperty("title", value.title());
        if (value.description() != null) gen.writeStringProperty("description", value.description());
        // A null length is omitted instead of written as JSON null, so decoding {"type":"string"}
        // and encoding the result gives back only the type property.
        if (value.minLength() != null) gen.writeNumberProperty("minLength", value.minLength());
        if (value.maxLength() != null) gen.writeNumberProperty("maxLength", value.maxLength());
        if (value.format() != null) gen.writeStringProperty("format", value.format());
        if (value.default_() != null) gen.writeStringProperty("default", value.default_());
        gen.writeEndObject();
    }
    @SuppressWarnings("unchecked") private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); }
        else if (value instanceof String s) { gen.writeString(s); }
        else if (value instanceof Boolean b) { gen.writeBoolean(b); }
        else if (value instanceof Long l) { gen.writeNumber(l); }
        else if (value instanceof Double d) { gen.writeNumber(d); }
        else if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); }
        else { gen.writeString(value.toString()); }
    }
}
