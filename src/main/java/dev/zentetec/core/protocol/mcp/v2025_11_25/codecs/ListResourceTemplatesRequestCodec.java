/*
 * Converts a list-resource-templates JSON-RPC request between a JSON object and a
 * ListResourceTemplatesRequest record. decode keeps method, jsonrpc, an id that is either a String
 * or a JsonNode, and params as raw trees, and it skips unknown properties. encode writes method,
 * params when present, jsonrpc and id.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListResourceTemplatesRequest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Codec for {@link ListResourceTemplatesRequest}. */
public class ListResourceTemplatesRequestCodec implements Codec<ListResourceTemplatesRequest> {

    /**
     * The parser must be on the request's START_OBJECT. On return it is on the matching
     * END_OBJECT, ready for the caller's next token.
     */
    @Override
    public ListResourceTemplatesRequest decode(JsonParser parser) throws IOException {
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
                    // A params object is read key by key; a null or other non-object value is
                    // skipped and leaves paramsMap unchanged.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        var map = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            var key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the whole value, nested objects included,
                            // so the next nextToken is the following key or the closing brace.
                            map.put(key, parser.readValueAsTree());
                        }
                        paramsMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // String ids are kept apart from other ids so encode can write a string id back
                // quoted and a numeric one unquoted: "abc" stays a String, while 12 becomes a
                // JsonNode written as 12.
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                default -> parser.skipChildren();
            }
        }
        return new ListResourceTemplatesRequest(method, paramsMap, jsonrpc, id);
    }

    /**
     * method and jsonrpc are always written. params is left out when null, and id is written as
     * JSON null when null.
     */
    @Override
    public void encode(JsonGenerator gen, ListResourceTemplatesRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        if (value.params() != null) {
            gen.writeObjectPropertyStart("params");
            for (var entry : value.params().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        // The name is written separately because id may be a String, a JsonNode or null, and each
        // needs a different write call, which encodeValue chooses.
        gen.writeName("id");
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    /**
     * A JSON null token returns null before the requested type is considered, and every non-scalar
     * type reads the current value as a tree.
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
     * Dispatches on the runtime class, so a JsonNode id is emitted as raw JSON rather than as a
     * quoted string.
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
