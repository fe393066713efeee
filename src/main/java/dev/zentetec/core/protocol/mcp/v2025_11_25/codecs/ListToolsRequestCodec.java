/*
 * Converts a tools-list request between JSON and ListToolsRequest. decode reads "method",
 * "params", "jsonrpc" and "id" from one object and drops any other field. encode always writes
 * method, jsonrpc and id, and writes params only when it is present.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListToolsRequest;

import java.io.IOException;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ListToolsRequestCodec implements Codec<ListToolsRequest> {
    @Override
    public ListToolsRequest decode(JsonParser parser) throws IOException {
        String method = null;
        Map<String, JsonNode> paramsMap = null;
        String jsonrpc = null;
        Object id = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
            case "method": method = decodeValue(parser, String.class); break;
            case "params": {
                if (parser.currentToken() == JsonToken.START_OBJECT) {
                    // Params values stay as JsonNode trees in input order. A params value that is
                    // not an object leaves paramsMap null.
                    Map<String, JsonNode> map = new java.util.LinkedHashMap<>();
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String key = parser.currentName();
                        parser.nextToken();
                        map.put(key, parser.readValueAsTree());
                    }
                    paramsMap = map;
                } else {
                    parser.skipChildren();
                }
                break;
            }
            case "jsonrpc": jsonrpc = parser.getString(); break;
            // A string id stays a String; a number (any other value) is kept as a tree.
            case "id": id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                    : decodeValue(parser, JsonNode.class); break;
                // Unknown fields are not retained, so they vanish on re-encode.
                default: parser.skipChildren();
            }
        }
        return new ListToolsRequest(method, paramsMap, jsonrpc, id);
    }
    @Override
    public void encode(JsonGenerator gen, ListToolsRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // A null map omits "params" entirely, while an empty map writes "params":{}.
        if (value.params() != null) {
            gen.writeObjectPropertyStart("params");
            for (Map.Entry<String, JsonNode> entry : value.params().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        // "id" is always written, and a null id becomes JSON null. A String id is written as a
        // string, and a numeric JsonNode id such as 7 is written raw as 7.
        gen.writeName("id");
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }
    /**
     * Returns null for JSON null whatever type is asked for, and a JsonNode tree for types it does
     * not list.
     */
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
     * Objects outside the listed types are written as their toString in a JSON string.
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
