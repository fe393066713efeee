/*
 * Converts the params object of a subscribe request between JSON and SubscribeRequestParams, which
 * holds a uri string and an optional _meta map of JsonNode values. decode fills both from one pass
 * over the object's fields. encode writes _meta first, when it is present, then uri.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SubscribeRequestParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class SubscribeRequestParamsCodec implements Codec<SubscribeRequestParams> {
    /**
     * Entered with the parser on START_OBJECT and left on the matching END_OBJECT, so a calling
     * loop can continue with its next field. Unknown fields are skipped whole.
     */
    @Override
    public SubscribeRequestParams decode(JsonParser parser) throws IOException {
        Map<String, JsonNode> _metaMap = null;
        String uri = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // _meta entries go into a LinkedHashMap to keep their input order, and each value
                // is read whole as a tree. A repeated key keeps its last value, and a non-object
                // _meta such as null is skipped, leaving the map null.
                case "_meta" -> { if (parser.currentToken() == JsonToken.START_OBJECT) { var map = new LinkedHashMap<String, JsonNode>(); while (parser.nextToken() != JsonToken.END_OBJECT) { String key = parser.currentName(); parser.nextToken(); map.put(key, parser.readValueAsTree()); } _metaMap = map; } else { parser.skipChildren(); } }
                case "uri" -> uri = parser.getString();
                default -> parser.skipChildren();
            }
        }
        return new SubscribeRequestParams(_metaMap, uri);
    }
    @Override
    public void encode(JsonGenerator gen, SubscribeRequestParams value) throws IOException {
        gen.writeStartObject();
        // _meta is omitted when the map is null, but an empty map still writes "_meta":{}. Each
        // tree is written back as raw JSON text, so nested values pass through unchanged.
        if (value._meta() != null) { gen.writeObjectPropertyStart("_meta"); for (var entry : value._meta().entrySet()) { gen.writeName(entry.getKey()); gen.writeRawValue(entry.getValue().toString()); } gen.writeEndObject(); }
        // uri is written on every call, with no null check like the one _meta has.
        gen.writeStringProperty("uri", value.uri());
        gen.writeEndObject();
    }
    @SuppressWarnings("unchecked") private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); }
        else if (value instanceof String s) { gen.writeString(s); }
        else if (value instanceof Boolean b) { gen.writeBoolean(b); }
        else if (value instanceof Long l) { gen.writeNumber(l); }
        else if (value instanceof Double d) { gen.writeNumber(d); }
        else if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); }
        else { gen.writeString(value.toString()); }
    }
}
