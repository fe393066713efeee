package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Reads and writes the argument being completed: its name and current value.
 */
public class CompleteRequestParams_ArgumentCodec implements Codec<CompleteRequestParams.Argument> {

    @Override
    public CompleteRequestParams.Argument decode(JsonParser parser) throws IOException {
        String name = null;
        String value = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "name" -> name = parser.getString();
                case "value" -> value = parser.getString();
                default -> parser.skipChildren();
            }
        }
        return new CompleteRequestParams.Argument(name, value);
    }

    @Override
    public void encode(JsonGenerator gen, CompleteRequestParams.Argument value) throws IOException {
        gen.writeStartObject();
        // Both members are always written.
        gen.writeStringProperty("name", value.name());
        gen.writeStringProperty("value", value.value());
        gen.writeEndObject();
    }

    /**
     * Helper to decode primitive or tree values.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null yields Java null before any type check.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Helper to encode primitive or tree values.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
