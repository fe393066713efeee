/*
 * Converts logging-message parameters between JSON and LoggingMessageNotificationParams. decode
 * turns "level" into the LoggingLevel enum through fromValue, keeps "logger" as a string, "data"
 * as a JsonNode and "_meta" as an ordered map of trees, and skips any other field. encode writes
 * level through getValue, adds logger and _meta only when non-null, and always writes data.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.LoggingLevel;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.LoggingMessageNotificationParams;

import java.io.IOException;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class LoggingMessageNotificationParamsCodec implements Codec<LoggingMessageNotificationParams> {
    @Override
    public LoggingMessageNotificationParams decode(JsonParser parser) throws IOException {
        LoggingLevel level = null;
        String logger = null;
        JsonNode data = null;
        Map<String, JsonNode> _metaMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
            // The level is looked up from its wire string with fromValue, and encode writes it
            // back with getValue.
            case "level": level = LoggingLevel.fromValue(parser.getString()); break;
            case "logger": logger = parser.getString(); break;
            // A JSON null gives Java null rather than a tree. Any other value, object or scalar,
            // is captured whole as a JsonNode.
            case "data": data = decodeValue(parser, JsonNode.class); break;
            case "_meta": {
                if (parser.currentToken() == JsonToken.START_OBJECT) {
                    // Input key order is kept, and a repeated key keeps its last value.
                    java.util.Map<String, JsonNode> map = new java.util.LinkedHashMap<>();
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String key = parser.currentName();
                        parser.nextToken();
                        map.put(key, parser.readValueAsTree());
                    }
                    _metaMap = map;
                } else {
                    parser.skipChildren();
                }
                break;
            }
                // Fields other than the four listed are dropped.
                default: parser.skipChildren();
            }
        }
        return new LoggingMessageNotificationParams(level, logger, data, _metaMap);
    }
    @Override
    public void encode(JsonGenerator gen, LoggingMessageNotificationParams value) throws IOException {
        gen.writeStartObject();
        // value.level() is dereferenced without a check, so it must be non-null.
        gen.writeStringProperty("level", value.level().getValue());
        if (value.logger() != null) {
            gen.writeStringProperty("logger", value.logger());
        }
        // "data" is always written, so a null data round-trips as "data":null. A tree is written
        // raw from its toString.
        gen.writeName("data"); encodeValue(gen, value.data());
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (java.util.Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }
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
     * A JsonNode is written raw, null becomes JSON null, and unlisted types become their toString
     * in a JSON string.
     */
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
