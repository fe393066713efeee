package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CompleteRequestParams.Argument;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Codec for {@link Argument}: the name and current value of the argument being completed. */
public class CompleteRequestParams_ArgumentCodec implements Codec<Argument> {

    /**
     * Expects the parser on START_OBJECT and returns on the matching END_OBJECT. Other keys are
     * skipped, and an absent key leaves its field null.
     */
    @Override
    public Argument decode(JsonParser parser) throws IOException {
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
        return new Argument(name, value);
    }

    @Override
    public void encode(JsonGenerator gen, Argument value) throws IOException {
        // Both properties are required, so both are written even when null.
        gen.writeStartObject();
        gen.writeStringProperty("name", value.name());
        gen.writeStringProperty("value", value.value());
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
