/*
 * Reads and writes a wrapper object whose only named property is error. decode keeps just that
 * property, hands an object value to the codec the CodecRegistry returns for the package's Error
 * model, and skips every other property. encode writes the error property back through the same
 * codec. The fully qualified Error name is needed because the simple name would resolve to
 * java.lang.Error, which Java imports implicitly.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.HeaderMismatchError;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for HeaderMismatchError.
 */
public class HeaderMismatchErrorCodec implements Codec<HeaderMismatchError> {

    @Override
    public HeaderMismatchError decode(JsonParser parser) throws IOException {
        // Stays null when error is absent or is not an object.
        dev.zentetec.core.protocol.mcp.v2026_07_28.models.Error error = null;

        // Entered on the wrapper's START_OBJECT and left on its END_OBJECT. Each pass steps from a
        // property name onto its value.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "error" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        error = CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Error.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                // Every other property is dropped. skipChildren passes nested objects and arrays
                // whole.
                default -> parser.skipChildren();
            }
        }
        return new HeaderMismatchError(error);
    }

    @Override
    public void encode(JsonGenerator gen, HeaderMismatchError value) throws IOException {
        gen.writeStartObject();
        gen.writeName("error");
        // Written even when error is null, leaving the Error codec to write one value for the
        // name.
        CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Error.class).encode(gen, value.error());
        gen.writeEndObject();
    }

    /**
     * Helper to decode primitive or tree values.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null gives null for any type. Otherwise the requested type picks the accessor, with
        // a tree as the fallback.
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
        // Types are tested in order. Anything not listed is written as its toString string.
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
