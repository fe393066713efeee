/*
 * Reads and writes a JSON-RPC request object whose params stay untyped, as a map from name to JSON
 * tree. decode collects method, params, jsonrpc and id from one object and ignores other fields.
 * encode writes method, then params when present, then jsonrpc and id. decodeValue and encodeValue
 * handle the id in the two directions.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourceTemplatesRequest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ListResourceTemplatesRequestCodec implements Codec<ListResourceTemplatesRequest> {

    /**
     * The parser must stand on the request's START_OBJECT, and on return it stands on the matching
     * END_OBJECT. Any field not seen is left null.
     */
    @Override
    public ListResourceTemplatesRequest decode(JsonParser parser) throws IOException {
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
                    // Params that are not an object, such as null, are skipped. This leaves
                    // paramsMap null, so encode leaves out the params key.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // Insertion order follows the input, so encode writes the keys back in
                        // that order. A repeated key keeps its first position with its last value:
                        // {"a":1,"b":2,"a":3} gives a=3, b=2.
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the whole value, nested or not, so the
                            // inner loop's next token is the following key or the closing brace.
                            map.put(key, parser.readValueAsTree());
                        }
                        paramsMap = map;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                default -> {
                    parser.skipChildren();
                }
            }
        }
        return new ListResourceTemplatesRequest(method, paramsMap, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, ListResourceTemplatesRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // An empty map is still written, as "params":{}.
        if (value.params() != null) {
            gen.writeObjectPropertyStart("params");
            for (Map.Entry<String, JsonNode> entry : value.params().entrySet()) {
                gen.writeName(entry.getKey());
                // Each tree is written as its JSON text without being parsed again.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    /**
     * Returns null for JSON null before looking at the type. This class calls it only for an id
     * that is not a string.
     */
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
