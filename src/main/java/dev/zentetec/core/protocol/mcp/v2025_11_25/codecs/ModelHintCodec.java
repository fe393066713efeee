/*
 * Converts a model hint between JSON and ModelHint, reading and writing only the "name" field and
 * ignoring any other field on decode.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ModelHint;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ModelHintCodec implements Codec<ModelHint> {
    @Override
    public ModelHint decode(JsonParser parser) throws IOException {
        String name = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
            case "name": name = parser.getString(); break;
                default: parser.skipChildren();
            }
        }
        return new ModelHint(name);
    }
    @Override
    public void encode(JsonGenerator gen, ModelHint value) throws IOException {
        gen.writeStartObject();
        // A null name is omitted, so the hint encodes as {}.
        if (value.name() != null) {
            gen.writeStringProperty("name", value.name());
        }
        gen.writeEndObject();
    }
    /**
     * Returns null for a JSON null, and a JsonNode tree for any unlisted type.
     */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }
    /**
     * Types outside String, Boolean, Long, Double and JsonNode are written as their toString in a
     * JSON string.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) { gen.writeString(s); return; }
        if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
        if (value instanceof Long l) { gen.writeNumber(l); return; }
        if (value instanceof Double d) { gen.writeNumber(d); return; }
        if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
        gen.writeString(value.toString());
    }
}
