/*
 * Converts the method-not-found error body, which holds code, message and optional data. decode
 * reads those three properties and skips anything else. encode writes code as a number, message as
 * a string, and data only when it is present.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.MethodNotFoundError;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class MethodNotFoundErrorCodec implements Codec<MethodNotFoundError> {

    /**
     * Walks from START_OBJECT to END_OBJECT. Properties that are missing stay null.
     */
    @Override
    public MethodNotFoundError decode(JsonParser parser) throws IOException {
        String code = null;
        String message = null;
        JsonNode data = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // code is kept as token text, so a numeric -32601 reads as "-32601" and is written
                // back as a number.
                case "code" -> code = parser.getString();
                case "message" -> message = parser.getString();
                // data may be any JSON value and is kept as a tree. A JSON null yields null.
                case "data" -> data = decodeValue(parser, JsonNode.class);
                default -> parser.skipChildren();
            }
        }
        return new MethodNotFoundError(code, message, data);
    }

    /**
     * Because a null data is left out, an input of {"data": null} loses the data property on
     * re-encode.
     */
    @Override
    public void encode(JsonGenerator gen, MethodNotFoundError value) throws IOException {
        gen.writeStartObject();
        gen.writeName("code");
        gen.writeNumber(value.code());
        gen.writeStringProperty("message", value.message());
        if (value.data() != null) {
            gen.writeName("data");
            encodeValue(gen, value.data());
        }
        gen.writeEndObject();
    }

    /**
     * A null token gives null, boxed or primitive types go through their accessor, and every other
     * type is read as a tree.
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
     * Writes null as JSON null and a JsonNode as its raw text. Any unmatched type becomes its
     * toString in quotes.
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
