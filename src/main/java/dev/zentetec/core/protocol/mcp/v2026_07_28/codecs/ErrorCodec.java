/*
 * Converts an error object of code, message and data between JSON and the Error record. decode
 * reads code as a double, message as a string and data as a whole JSON tree through decodeValue.
 * encode writes code as an integer when it has no fractional part, always writes message, and
 * writes data only when it is present. A null data is omitted rather than written as JSON null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Error;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ErrorCodec implements Codec<Error> {

    @Override
    public Error decode(JsonParser parser) throws IOException {
        // A double cannot be null, so an error object without "code" decodes with code 0.
        double code = 0;
        String message = null;
        JsonNode data = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                // getDoubleValue also reads integer tokens, so 7 on the wire becomes 7.0.
                case "code" -> code = parser.getDoubleValue();
                case "message" -> message = parser.getString();
                // Gives null for a JSON null; any other value, scalar, array or object, becomes a
                // tree.
                case "data" -> data = decodeValue(parser, JsonNode.class);
                default -> parser.skipChildren();
                
            }

        }

        return new Error(code, message, data);
    }

    @Override
    public void encode(JsonGenerator gen, Error value) throws IOException {
        gen.writeStartObject();
        double code = value.code();
        // Casting to long and comparing finds whole numbers. For 7.0 the test holds and 7 is
        // written, while 7.5 stays a double. 1e19 fails the test because the cast clamps to
        // Long.MAX_VALUE, so it is written as a double.
        if (code == (long) code) {
            gen.writeNumberProperty("code", (long) code);
        } else {
            gen.writeNumberProperty("code", code);
        }
        // Written even when null.
        gen.writeStringProperty("message", value.message());
        if (value.data() != null) {
            gen.writeName("data");
            encodeValue(gen, value.data());
        }
        gen.writeEndObject();
    }

    /**
     * Only the null check and the JsonNode branch are reached from decode, since it always asks
     * for JsonNode.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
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
        // Complex types - decode to JsonNode for flexibility
        return (T) parser.readValueAsTree();
    }


    /**
     * Checks types in order and returns after the first match; a JsonNode is emitted as its own
     * JSON text through writeRawValue.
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
            gen.writeRawValue(n.toString());
            return;
        }
        // For complex types, convert to string representation
        gen.writeString(value.toString());
    }

}
