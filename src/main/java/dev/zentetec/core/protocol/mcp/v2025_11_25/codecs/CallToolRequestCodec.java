/*
 * Reads and writes a JSON-RPC tool-call request. It handles method, jsonrpc and id at the top
 * level, plus a params object handled by the CallToolRequestParams codec obtained from
 * CodecRegistry. decode starts on the request's START_OBJECT and lets the nested decode consume
 * params up to its END_OBJECT. An id that arrives as a JSON string stays a String, any other id
 * becomes a JsonNode, and encodeValue writes each form back. encode writes all four properties on
 * every call.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CallToolRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CallToolRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for CallToolRequest.
 */
public class CallToolRequestCodec implements Codec<CallToolRequest> {

    @Override
    public CallToolRequest decode(JsonParser parser) throws IOException {
        String method = null;
        CallToolRequestParams params = null;
        String jsonrpc = null;
        // Object because an id may come back as a String, a JsonNode or null.
        Object id = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(CallToolRequestParams.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // For example "id": "a1" gives the String "a1", "id": 7 goes through decodeValue
                // and becomes a numeric JsonNode, and "id": null gives Java null.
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
        // params is written whether or not it is set: as JSON null when it is null, otherwise by the
        // nested encode, which reads its fields.
        gen.writeName("params");
        if (value.params() == null) {
            gen.writeNull();
        } else {
            CodecRegistry.codecFor(CallToolRequestParams.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        // A String id is written as a JSON string, a JsonNode id as its raw JSON text and a null
        // id as JSON null, so the id 7 from decode is written back as 7.
        encodeValue(gen, value.id());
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
        // Any other type is read as a JSON tree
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
            // Types without their own branch are written as strings of toString(), so an Integer
            // id 7 would go out as "7".
            gen.writeString(value.toString());
        }
    }
}
