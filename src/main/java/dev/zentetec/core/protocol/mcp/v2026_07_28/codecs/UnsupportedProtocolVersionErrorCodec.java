/*
 * Wraps a single error object under the "error" key, passing the inner object to the Error codec
 * from CodecRegistry in both directions. Decode steps over any other field, and an "error" value
 * that is not an object leaves the error null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Error;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.UnsupportedProtocolVersionError;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class UnsupportedProtocolVersionErrorCodec implements Codec<UnsupportedProtocolVersionError> {
    @Override
    public UnsupportedProtocolVersionError decode(JsonParser parser) throws IOException {
        Error error = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "error":
                    // The Error codec is handed the parser positioned on the object's
                    // START_OBJECT, the same starting point the decoders here expect; anything
                    // else is stepped over.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        error = CodecRegistry.codecFor(Error.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                default:
                    // Unknown fields are skipped whatever their shape, so only "error" affects the
                    // result.
                    parser.skipChildren();
            }
        }
        return new UnsupportedProtocolVersionError(error);
    }

    @Override
    public void encode(JsonGenerator gen, UnsupportedProtocolVersionError value) throws IOException {
        gen.writeStartObject();
        // The property name must be written first; the Error codec is then called to write the
        // value in that position.
        gen.writeName("error");
        CodecRegistry.codecFor(Error.class).encode(gen, value.error());
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == tools.jackson.databind.JsonNode.class) return (T) parser.readValueAsTree();
        // For complex/union types just collect the raw value
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes by runtime type, with a JsonNode as raw JSON text and an unlisted type as its
     * toString text.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof tools.jackson.databind.JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
