/*
 * Converts JSON request objects with method, params, jsonrpc and id fields to and from
 * SubscribeRequest, in the same shape as the set-level request codec. The params object is decoded
 * and encoded by the codec that CodecRegistry returns for SubscribeRequestParams. The id keeps its
 * JSON type: a string id becomes a String, and any other non-null id becomes a JsonNode tree.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SubscribeRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SubscribeRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class SubscribeRequestCodec implements Codec<SubscribeRequest> {
    /**
     * The parser must start on START_OBJECT. The loop reads one field name per pass, steps onto
     * its value and ends at the matching END_OBJECT. Unknown fields are skipped whole, and a
     * repeated field keeps its last value.
     */
    @Override
    public SubscribeRequest decode(JsonParser parser) throws IOException {
        String method = null;
        SubscribeRequestParams params = null;
        String jsonrpc = null;
        Object id = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    // The nested codec is entered on START_OBJECT and consumes through its own
                    // END_OBJECT, so this loop picks up at the next field. A params value that is
                    // not an object, such as null, is skipped and leaves params null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(SubscribeRequestParams.class).decode(parser);
                    } else { parser.skipChildren(); }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // For example, "id":"s-1" yields the String s-1, "id":42 yields a JsonNode, and
                // "id":null yields null through decodeValue.
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                default -> parser.skipChildren();
            }
        }
        return new SubscribeRequest(method, params, jsonrpc, id);
    }
    @Override
    public void encode(JsonGenerator gen, SubscribeRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        gen.writeName("params");
        if (value.params() == null) { gen.writeNull(); }
        else { CodecRegistry.codecFor(SubscribeRequestParams.class).encode(gen, value.params()); }
        // Output order is fixed as method, params, jsonrpc, id. All four are written; only params
        // is checked for null.
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        // A JsonNode id is written as its raw JSON text and a null id as JSON null, so 42 comes
        // back out as the number 42.
        encodeValue(gen, value.id());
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
