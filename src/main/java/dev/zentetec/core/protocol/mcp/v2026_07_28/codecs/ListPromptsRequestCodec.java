/*
 * Converts ListPromptsRequest records to and from JSON-RPC request objects with method, params,
 * jsonrpc and id members. decode copies params member by member into an ordered map of trees and
 * reads id as either a string or a tree. encode writes method, the params map when present,
 * jsonrpc and then id. The closing helpers convert single values, and encodeValue writes the id
 * according to its runtime class.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListPromptsRequest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for {@link ListPromptsRequest}.
 */
public class ListPromptsRequestCodec implements Codec<ListPromptsRequest> {

    /**
     * Must start on the request's START_OBJECT. Members can appear in any order, and fields
     * missing from the input stay null in the record.
     */
    @Override
    public ListPromptsRequest decode(JsonParser parser) throws IOException {
        String Method = null;
        Map<String, JsonNode> Params = null;
        String Jsonrpc = null;
        Object Id = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken(); // advance to value
            switch (fieldName) {
                case "method" -> Method = parser.getString();
                case "params" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // A LinkedHashMap keeps params in input order so encode writes them back
                        // in the same order; a repeated key keeps its last value.
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // Each value is read whole as a tree, so for {"cursor":"abc"} the map
                            // holds cursor mapped to a text node, and the next nextToken lands on
                            // the following key or the closing brace.
                            map.put(key, (JsonNode) parser.readValueAsTree());
                        }
                        Params = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> Jsonrpc = parser.getString();
                // A string id stays a String. A number or other value becomes a JsonNode via
                // decodeValue, and JSON null becomes null.
                case "id" -> Id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                default -> parser.skipChildren();
            }
        }

        return new ListPromptsRequest(Method, Params, Jsonrpc, Id);
    }

    @Override
    public void encode(JsonGenerator gen, ListPromptsRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        if (value.params() != null) {
            gen.writeObjectPropertyStart("params");
            for (var entry : value.params().entrySet()) {
                gen.writeName(entry.getKey());
                // Each tree is written as raw JSON from its text form rather than re-serialised
                // token by token.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        // Unlike params, id is written even when null, and encodeValue turns that into JSON null.
        gen.writeName("id");
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) {
            return (T) parser.getString();
        }
        if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.valueOf(parser.getBooleanValue());
        }
        if (type == Long.class || type == long.class) {
            return (T) Long.valueOf(parser.getLongValue());
        }
        if (type == Double.class || type == double.class) {
            return (T) Double.valueOf(parser.getDoubleValue());
        }
        if (type == JsonNode.class) {
            return (T) parser.readValueAsTree();
        }
        // Any other type is read as a tree
        return (T) parser.readValueAsTree();
    }

    @SuppressWarnings("unchecked")
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) {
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
