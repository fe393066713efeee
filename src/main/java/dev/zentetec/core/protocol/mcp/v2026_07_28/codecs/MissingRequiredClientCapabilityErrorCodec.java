/*
 * Converts an error wrapper whose only property read is error. The inner object goes to the codec
 * registered for the models' Error type, and other properties are skipped.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.MissingRequiredClientCapabilityError;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class MissingRequiredClientCapabilityErrorCodec implements Codec<MissingRequiredClientCapabilityError> {

    @Override
    public MissingRequiredClientCapabilityError decode(JsonParser parser) throws IOException {
        // The models' Error is named in full because the simple name Error would resolve to
        // java.lang.Error, which is imported implicitly.
        dev.zentetec.core.protocol.mcp.v2026_07_28.models.Error error = null;

        // Starts after the wrapper's START_OBJECT and ends on its END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "error" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        error = CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Error.class).decode(parser);
                    } else {
                        // A non-object error, such as null, is skipped, and the record is then
                        // built with a null error unless an earlier error object was read.
                        parser.skipChildren();
                    }
                }
                default -> parser.skipChildren();
            }
        }
        return new MissingRequiredClientCapabilityError(error);
    }

    /**
     * Writes only the error property, so anything skipped on decode is gone after a round trip.
     */
    @Override
    public void encode(JsonGenerator gen, MissingRequiredClientCapabilityError value) throws IOException {
        gen.writeStartObject();
        gen.writeName("error");
        CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Error.class).encode(gen, value.error());
        gen.writeEndObject();
    }

    /**
     * A JSON null becomes null. String, Boolean, Long and Double use their accessors, and JsonNode
     * or any other class reads the value as a tree.
     */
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

    /**
     * Writes by runtime type and falls back to a quoted toString, so an Integer 3 is written as
     * "3".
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
