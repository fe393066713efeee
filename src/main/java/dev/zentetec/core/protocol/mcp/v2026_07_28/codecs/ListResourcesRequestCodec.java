/*
 * Reads and writes a JSON-RPC request object, keeping params as an ordered map of JSON trees
 * instead of typed fields. decode picks method, params, jsonrpc and id out of one object and skips
 * anything else. encode writes method, then params when present, then jsonrpc and id, in that
 * order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourcesRequest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ListResourcesRequestCodec implements Codec<ListResourcesRequest> {

    /**
     * Called with the parser on START_OBJECT. It returns on the matching END_OBJECT, with any
     * absent field left null.
     */
    @Override
    public ListResourcesRequest decode(JsonParser parser) throws IOException {
        // Init fields
        String method = null;
        Map<String, JsonNode> paramsMap = null;
        String jsonrpc = null;
        Object id = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    // Non-object params, including null, are skipped and paramsMap stays null.
                    // encode then writes no params key, so input with "params":null comes back
                    // without a params key.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // LinkedHashMap keeps the input key order for encode. For a repeated key
                        // the last value wins, but the first position stays.
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // Each value is read whole as a tree, so the nested loop next sees a
                            // key or the closing brace of params.
                            map.put(key, parser.readValueAsTree());
                        }
                        paramsMap = map;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // A string id stays a String. A null id becomes null, and a number becomes a tree
                // that encodeValue writes back as raw JSON.
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                default -> {
                    parser.skipChildren();
                }
            }
        }
        return new ListResourcesRequest(method, paramsMap, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, ListResourcesRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // params is written only when it is not null, and an empty map gives "params":{}.
        if (value.params() != null) {
            gen.writeObjectPropertyStart("params");
            for (Map.Entry<String, JsonNode> entry : value.params().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class)
            return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class)
            return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        // For any other type, fall back to reading as a JSON tree
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes null, strings, booleans, longs, doubles and JSON trees in their own JSON form.
     * Anything else is written as its toString text in a JSON string.
     */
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
            gen.writeString(value.toString());
        }
    }
}
