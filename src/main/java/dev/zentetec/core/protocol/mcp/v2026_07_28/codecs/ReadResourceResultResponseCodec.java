/*
 * Carries the JSON-RPC response to a read-resource call between JSON and
 * ReadResourceResultResponse. The result object goes to the codec CodecRegistry returns for
 * ReadResourceResult, which also keeps any unknown keys inside it. jsonrpc and id are handled
 * here, and the id keeps its JSON form, as a String for a string and as a tree for anything else.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceResultResponse;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ReadResourceResultResponseCodec implements Codec<ReadResourceResultResponse> {

    @Override
    public ReadResourceResultResponse decode(JsonParser parser) throws IOException {
        ReadResourceResult result = null;
        String jsonrpc = null;
        Object id = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // result is decoded only when it is an object. JSON null, an array or a scalar is
                // skipped and leaves result null.
                case "result" -> { if (parser.currentToken() == JsonToken.START_OBJECT) result = CodecRegistry.codecFor(ReadResourceResult.class).decode(parser); else parser.skipChildren(); }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // A string id is kept as a String. A number or other value becomes a tree through
                // decodeValue, and JSON null becomes null.
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                default -> parser.skipChildren();
            }
        }
        return new ReadResourceResultResponse(result, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, ReadResourceResultResponse value) throws IOException {
        gen.writeStartObject();
        gen.writeName("result");
        // The result key is written on every call, and its value is passed to the nested codec as
        // is.
        CodecRegistry.codecFor(ReadResourceResult.class).encode(gen, value.result());
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        // encodeValue writes the id back in its decoded form, so String "r2" becomes a JSON string
        // and a numeric tree 42 becomes raw 42.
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
