/*
 * Turns a CallToolRequest into a JSON object and back with Jackson's streaming API. decode reads
 * method and jsonrpc as strings, passes a params object to the codec that CodecRegistry returns
 * for CallToolRequestParams, and keeps id either as a String or as a JSON tree. encode writes all
 * four properties every time, writing explicit nulls when params or id is missing.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class CallToolRequestCodec implements Codec<CallToolRequest> {

    @Override
    public CallToolRequest decode(JsonParser parser) throws IOException {
        String method = null;
        CallToolRequestParams params = null;
        String jsonrpc = null;
        Object id = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // A params value that is not an object, such as null, is skipped and
                        // leaves params null, which encode then writes as "params":null.
                        params = CodecRegistry.codecFor(CallToolRequestParams.class).decode(parser);
                    } else { parser.skipChildren(); }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // A string id stays a String; a number (any other value) is kept as a tree.
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                default -> parser.skipChildren();
            }
        }
        return new CallToolRequest(method, params, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, CallToolRequest value) throws IOException {
        gen.writeStartObject();
            gen.writeStringProperty("method", value.method());
            gen.writeName("params");
            // params is always emitted, so a request decoded without params gains an explicit
            // "params":null on output.
            if (value.params() == null) {
                gen.writeNull();
            } else {
                CodecRegistry.codecFor(CallToolRequestParams.class).encode(gen, value.params());
            }
            gen.writeStringProperty("jsonrpc", value.jsonrpc());
            gen.writeName("id");
            // encodeValue matches the two shapes decode produces: a String id is written as a JSON
            // string and a tree id is written raw, so "id":7 round-trips as the number 7.
            encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // Returning early on VALUE_NULL means a JSON null id decodes to a Java null, which
        // encodeValue later writes back as null.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    @SuppressWarnings("unchecked")
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        // Only Long and Double are written as numbers. Any other type not matched here, such as an
        // Integer, falls through to toString and is written as a JSON string.
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) { gen.writeString(s); return; }
        if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
        if (value instanceof Long i) { gen.writeNumber(i); return; }
        if (value instanceof Double d) { gen.writeNumber(d); return; }
        if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
        gen.writeString(value.toString());
    }
}
