/*
 * Reads and writes the JSON object of a resource read request: a method name, a nested params
 * object, a jsonrpc string and an id. decode takes fields in any order and hands params to the
 * codec CodecRegistry returns for ReadResourceRequestParams. That codec must stop on the
 * END_OBJECT it began so the field loop can resume. encode writes all four keys in a fixed order,
 * with JSON null for a missing params or id.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ReadResourceRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ReadResourceRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ReadResourceRequestCodec implements Codec<ReadResourceRequest> {

    @Override
    public ReadResourceRequest decode(JsonParser parser) throws IOException {
        // JSON keys: method, params, jsonrpc, id
        String method = null;
        ReadResourceRequestParams params = null;
        String jsonrpc = null;
        Object id = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Each pass lands on a field name, and this call moves to its value, which the switch
            // must consume fully.
            parser.nextToken();
            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    // A params value that is not an object, such as JSON null, is skipped and
                    // params stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(ReadResourceRequestParams.class).decode(parser);
                    } else parser.skipChildren();
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // A string id stays a String. Any other token goes through decodeValue, so JSON
                // null gives null and a number such as 7 becomes a JsonNode that encodeValue
                // writes back as 7.
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                default -> parser.skipChildren();
            }
        }
        return new ReadResourceRequest(method, params, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, ReadResourceRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        gen.writeName("params");
        if (value.params() == null) {
            gen.writeNull();
        } else {
            CodecRegistry.codecFor(ReadResourceRequestParams.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null yields null whatever the type; JsonNode and any unlisted type are read as a
        // tree.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * A JsonNode is written as raw JSON from its toString, and an unlisted type falls back to its
     * toString as a JSON string.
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
