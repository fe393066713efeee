/*
 * Reads and writes the params object of a resource read request: an optional _meta map and a uri
 * string. decode copies each _meta entry into an insertion-ordered map as a JsonNode tree and
 * drops unknown keys. encode omits _meta when it is null and always writes uri. It is called with
 * the parser on the object's START_OBJECT and returns with it on the matching END_OBJECT, which
 * the field loop in ReadResourceRequestCodec depends on.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ReadResourceRequestParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ReadResourceRequestParamsCodec implements Codec<ReadResourceRequestParams> {

    @Override
    public ReadResourceRequestParams decode(JsonParser parser) throws IOException {
        // JSON keys: _meta, uri
        Map<String,JsonNode> _metaMap = null;
        String uri = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "uri" -> uri = parser.getString();
                case "_meta" -> {
                    // Only an object value fills _meta. JSON null or any other shape is skipped,
                    // leaving _metaMap null so encode omits the key.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        LinkedHashMap<String,JsonNode> map = new LinkedHashMap<>();
                        // Each entry value is read whole as a tree, so nested objects are kept as
                        // they are; a repeated key keeps its last value.
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> parser.skipChildren();
            }
        }
        return new ReadResourceRequestParams(_metaMap, uri);
    }

    @Override
    public void encode(JsonGenerator gen, ReadResourceRequestParams value) throws IOException {
        gen.writeStartObject();
        // Entries are written back in map order, so a decoded _meta keeps its key order, and an
        // empty map still writes "_meta": {}.
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeStringProperty("uri", value.uri());
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null gives null for any type, and a Long request on a non-number token throws from
        // getLongValue.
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
        if (value instanceof String s) { gen.writeString(s); return; }
        if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
        if (value instanceof Long l) { gen.writeNumber(l); return; }
        if (value instanceof Double d) { gen.writeNumber(d); return; }
        if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
        gen.writeString(value.toString());
    }
}
