/*
 * Converts the params object of a set-level request between JSON and SetLevelRequestParams, which
 * holds a logging level and an optional _meta map. On decode, LoggingLevel.fromValue turns the
 * level string into a LoggingLevel, and on encode, getValue turns it back into a string. The _meta
 * values are kept as JsonNode trees, so arbitrary JSON passes through them unchanged.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.LoggingLevel;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SetLevelRequestParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class SetLevelRequestParamsCodec implements Codec<SetLevelRequestParams> {
    /**
     * Called with the parser on START_OBJECT, either directly or from a request codec. It returns
     * once the matching END_OBJECT is consumed, and unknown fields are skipped whole.
     */
    @Override
    public SetLevelRequestParams decode(JsonParser parser) throws IOException {
        LoggingLevel level = null;
        Map<String, JsonNode> _metaMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "level" -> level = LoggingLevel.fromValue(parser.getString());
                // A _meta object is read key by key into a LinkedHashMap, so the input key order
                // is kept on encode. readValueAsTree consumes each whole value, nested or not, and
                // a repeated key keeps its last value. A non-object _meta, such as null, is
                // skipped and leaves the map null.
                case "_meta" -> { if (parser.currentToken() == JsonToken.START_OBJECT) { var map = new LinkedHashMap<String, JsonNode>(); while (parser.nextToken() != JsonToken.END_OBJECT) { String key = parser.currentName(); parser.nextToken(); map.put(key, parser.readValueAsTree()); } _metaMap = map; } else { parser.skipChildren(); } }
                default -> parser.skipChildren();
            }
        }
        return new SetLevelRequestParams(level, _metaMap);
    }
    @Override
    public void encode(JsonGenerator gen, SetLevelRequestParams value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("level", value.level().getValue());
        // A null map omits _meta, while an empty map writes "_meta":{}. Each value goes out as raw
        // JSON text from its tree, so {"k":[1,2]} is reproduced as is.
        if (value._meta() != null) { gen.writeObjectPropertyStart("_meta"); for (var entry : value._meta().entrySet()) { gen.writeName(entry.getKey()); gen.writeRawValue(entry.getValue().toString()); } gen.writeEndObject(); }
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
