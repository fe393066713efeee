/*
 * Converts a list-prompts JSON-RPC request between a JSON object and a ListPromptsRequest record.
 * decode reads method, jsonrpc, id and a params object whose values are kept as raw JsonNode
 * trees, and it drops any other property. encode writes them back, with id always present.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListPromptsRequest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Codec for {@link ListPromptsRequest}. */
public class ListPromptsRequestCodec implements Codec<ListPromptsRequest> {

    /**
     * Starts on the request's START_OBJECT and ends on its END_OBJECT. Properties may arrive in
     * any order, and a repeated one keeps its last value.
     */
    @Override
    public ListPromptsRequest decode(JsonParser parser) throws IOException {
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
                    // params is kept only when it is an object; null or any other value is
                    // skipped, which leaves paramsMap unchanged.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        var map = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            var key = parser.currentName();
                            parser.nextToken();
                            // Values are stored as whole trees without interpretation. The
                            // LinkedHashMap keeps their input order, and a repeated key replaces
                            // the value but keeps its first position.
                            map.put(key, parser.readValueAsTree());
                        }
                        paramsMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // A string id stays a String, a number or other value becomes a JsonNode, and JSON
                // null becomes null. For example, "id": 7 is held as a numeric JsonNode and
                // written back as 7.
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                default -> parser.skipChildren();
            }
        }
        return new ListPromptsRequest(method, paramsMap, jsonrpc, id);
    }

    /**
     * params is omitted when null, but id is always written, so a request decoded without an id is
     * encoded with "id": null.
     */
    @Override
    public void encode(JsonGenerator gen, ListPromptsRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        if (value.params() != null) {
            gen.writeObjectPropertyStart("params");
            for (var entry : value.params().entrySet()) {
                gen.writeName(entry.getKey());
                // Each JsonNode is written as its own JSON text, so nested structure passes
                // through unchanged.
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
     * Called here for id with JsonNode.class. A JSON null token gives null, and anything else is
     * read as a tree, which consumes an object or array whole.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) {
            return (T) parser.readValueAsTree();
        }
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes id by runtime type: a String as a JSON string, a JsonNode as its raw JSON text, and
     * null as JSON null.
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
