/*
 * Reads and writes a ListToolsRequest as a JSON-RPC request object with method, params, jsonrpc
 * and id. params is kept as an ordered map of JSON trees rather than a typed object. id keeps
 * whichever of string or tree form it arrived in, so it is written back in the same JSON kind.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListToolsRequest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for {@link ListToolsRequest}.
 */
public class ListToolsRequestCodec implements Codec<ListToolsRequest> {

    /**
     * Expects START_OBJECT and returns on the matching END_OBJECT, each case consuming one
     * property value.
     */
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
                case "method": {
                        // decodeValue turns a JSON null method into a Java null.
                        method = decodeValue(parser, String.class);
                        break;
                    }
                case "params": {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        Map<String, JsonNode> map = new LinkedHashMap<>();

                        // Reads a key and advances to its value, then readValueAsTree consumes
                        // that value whole; a LinkedHashMap keeps the keys in arrival order.
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        paramsMap = map;
                    } else {
                        // A params value that is not an object, null included, is skipped and
                        // paramsMap stays null.
                        parser.skipChildren();
                    }
                    break;
                }
                case "jsonrpc": {
                        jsonrpc = parser.getString();
                        break;
                    }
                case "id": {
                        // A string id stays a String; a number (any other value) is kept as a tree.
                        id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                                : decodeValue(parser, JsonNode.class);
                        break;
                    }
                default: {
                        // Unknown properties are dropped, whole nested values included.
                        parser.skipChildren();
                    }
            }
        }
        return new ListToolsRequest(
            method,
            paramsMap,
            jsonrpc,
            id
        );
    }

    @Override
    public void encode(JsonGenerator gen, ListToolsRequest value) throws IOException {
        gen.writeStartObject();
        // method and jsonrpc are always written, params only when non-null, and id in every case,
        // as null when absent.
        gen.writeStringProperty("method", value.method());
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
        // A String id is quoted and a numeric tree is written raw, so {"id":3} round-trips as 3
        // and {"id":"3"} as "3".
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    /**
     * Returns null for JSON null. Otherwise it reads String, Boolean, Long or Double by the
     * requested type, and a JsonNode tree for anything else.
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
     * Writes each supported type as its own JSON kind, a JsonNode as raw text, and any other
     * object as its toString string.
     */
    @SuppressWarnings("unchecked")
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
