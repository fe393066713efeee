/*
 * Reads and writes a generic request object with a method string and a free-form params object.
 * decode keeps params as an insertion-ordered map of JsonNode trees, so any params shape passes
 * through without a typed model, and it drops other top-level keys. encode writes method, then
 * params only when it is non-null, copying each entry back as raw JSON in map order.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Request;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class RequestCodec implements Codec<Request> {

    @Override
    public Request decode(JsonParser parser) throws IOException {
        // JSON keys: method, params
        String method = null;
        Map<String,JsonNode> paramsMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    // Only an object fills params. JSON null, an array or a scalar is skipped and
                    // leaves paramsMap null, so encode omits params entirely.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        LinkedHashMap<String,JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // The value is read whole as a tree. For {"uri":"a","n":2} the map
                            // holds uri and n in that order, and a repeated key keeps its last
                            // value.
                            map.put(key, parser.readValueAsTree());
                        }
                        paramsMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                // Unknown keys such as jsonrpc or id are skipped, so they do not appear in the
                // decoded Request.
                default -> parser.skipChildren();
            }
        }
        return new Request(method, paramsMap);
    }

    @Override
    public void encode(JsonGenerator gen, Request value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        if (value.params() != null) {
            gen.writeObjectPropertyStart("params");
            for (var entry : value.params().entrySet()) {
                gen.writeName(entry.getKey());
                // The node's toString text is emitted unescaped as the value.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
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
        // A null value writes JSON null instead of being omitted, unlike the null checks in
        // encode.
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) { gen.writeString(s); return; }
        if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
        if (value instanceof Long l) { gen.writeNumber(l); return; }
        if (value instanceof Double d) { gen.writeNumber(d); return; }
        if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
        gen.writeString(value.toString());
    }
}
