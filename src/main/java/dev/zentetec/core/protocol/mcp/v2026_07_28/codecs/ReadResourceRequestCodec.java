/*
 * Carries a read-resource JSON-RPC request between JSON and the ReadResourceRequest model,
 * covering method, params, jsonrpc and id. In both directions the nested params object goes to the
 * codec that CodecRegistry returns for ReadResourceRequestParams, so this codec only frames it.
 * The id keeps its JSON form: a string becomes a String, other values become a tree, and
 * encodeValue writes either one back.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ReadResourceRequestCodec implements Codec<ReadResourceRequest> {

    @Override
    public ReadResourceRequest decode(JsonParser parser) throws IOException {
        String method = null;
        ReadResourceRequestParams params = null;
        String jsonrpc = null;
        Object id = null;
        // The loop runs on FIELD_NAME tokens. The first nextToken lands on the key and the second
        // on its value, and each case must consume that value fully before the loop continues.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> method = parser.getString();
                // params is decoded only when it is an object, and the nested decoder reads up to
                // that object's END_OBJECT. JSON null or any other shape is skipped and leaves
                // params null.
                case "params" -> { if (parser.currentToken() == JsonToken.START_OBJECT) params = CodecRegistry.codecFor(ReadResourceRequestParams.class).decode(parser); else parser.skipChildren(); }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // A string id stays a String; a number (any other value) is kept as a tree.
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
        // method and jsonrpc are written on every call, whatever their value.
        gen.writeStringProperty("method", value.method());
        // Unlike decode, encode always writes a params key, with JSON null when params is null.
        gen.writeName("params");
        if (value.params() == null) {
            gen.writeNull();
        } else {
            CodecRegistry.codecFor(ReadResourceRequestParams.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        // A decoded string id "a1" is written as "a1" and a numeric tree 7 as raw 7. An id that
        // was JSON null or missing comes back as null and is written as JSON null.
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
        return (T) parser.readValueAsTree();
    }

    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
