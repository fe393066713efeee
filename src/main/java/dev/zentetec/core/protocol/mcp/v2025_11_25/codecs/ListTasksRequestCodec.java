/*
 * Converts a ListTasksRequest to and from a JSON object by streaming tokens. params is held as an
 * ordered map of raw JSON trees and unknown fields are discarded on decode. encode writes method,
 * params, jsonrpc and id in that order. The id keeps its JSON shape: strings become String and
 * anything else a JsonNode that encode writes back as raw text.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListTasksRequest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ListTasksRequestCodec implements Codec<ListTasksRequest> {

    @Override
    public ListTasksRequest decode(JsonParser parser) throws IOException {
        String method = null;
        Map<String, JsonNode> params = null;
        String jsonrpc = null;
        Object id = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> {
                    method = parser.getString();
                }
                case "params" -> {
                    // Any non-object params value, null included, is skipped and params stays
                    // null. An empty object yields an empty map.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        var __map = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String __key = parser.currentName();
                            parser.nextToken();
                            // Reading the value as a tree consumes any nested content, so the next
                            // advance reaches the next key or the closing brace. A duplicate key
                            // keeps the last value.
                            __map.put(__key, parser.readValueAsTree());
                        }
                        params = __map;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> {
                    jsonrpc = parser.getString();
                }
                case "id" -> {
                    // Example: "id": "t" stays the String t, "id": 12 becomes a numeric JsonNode,
                    // and "id": null becomes null.
                    id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                            : decodeValue(parser, JsonNode.class);
                }
                // Unknown fields are skipped together with their nested content.
                default -> parser.skipChildren();
            }
        }

        return new ListTasksRequest(method, params, jsonrpc, id );
    }

    @Override
    public void encode(JsonGenerator gen, ListTasksRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // A null map leaves params out, while an empty map writes "params": {}.
        if (value.params() != null) {
            gen.writeObjectPropertyStart("params");
            for (Map.Entry<String, JsonNode> __entry : value.params().entrySet()) {
                gen.writeName(__entry.getKey());
                gen.writeRawValue(__entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        // Written every time, so a request without an id encodes as "id": null.
        gen.writeName("id");
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) (Boolean) parser.getBooleanValue();
        if (type == Long.class || type == long.class) return (T) (Long) parser.getLongValue();
        if (type == Double.class || type == double.class) return (T) (Double) parser.getDoubleValue();
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Types are tested in order. An unmatched value is written as its toString in quotes, e.g. an
     * Integer 5 becomes "5".
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String) { gen.writeString((String) value); return; }
        if (value instanceof Boolean) { gen.writeBoolean((Boolean) value); return; }
        if (value instanceof Long) { gen.writeNumber((Long) value); return; }
        if (value instanceof Double) { gen.writeNumber((Double) value); return; }
        if (value instanceof JsonNode) { gen.writeRawValue(value.toString()); return; }
        gen.writeString(value.toString());
    }
}
