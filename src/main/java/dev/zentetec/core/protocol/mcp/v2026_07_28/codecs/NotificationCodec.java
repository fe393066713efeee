/*
 * Reads and writes a notification object made of a method string and an optional params object
 * whose values are kept as untyped JSON trees. Decoding stores each params entry under its key in
 * arrival order, so encoding the same Notification writes the entries back in that order. Values
 * are carried, never interpreted. Any property other than method and params is skipped on read and
 * never produced on write.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Notification;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class NotificationCodec implements Codec<Notification> {

    /**
     * Decoding starts with the notification's opening brace as the current token and ends on its
     * closing brace.
     */
    @Override
    public Notification decode(JsonParser parser) throws IOException {
        String method = null;
        java.util.Map<String, JsonNode> paramsMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method":
                    method = parser.getString();
                    break;
                case "params":
                    // params is collected only when it is an object. An array or null there is
                    // skipped and paramsMap stays null, so encode omits params altogether.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        java.util.LinkedHashMap<String, JsonNode> map = new java.util.LinkedHashMap<>();
                        // readValueAsTree consumes the whole value, nested or not, leaving the
                        // parser on its last token so that the next nextToken reaches the
                        // following key or the closing brace. A repeated key replaces the earlier
                        // tree but keeps its first position in the LinkedHashMap.
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        paramsMap = map;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        return new Notification(method, paramsMap);
    }

    @Override
    public void encode(JsonGenerator gen, Notification value) throws IOException {
        gen.writeStartObject();
        // method is written on every call, while params below depends on a null check.
        gen.writeStringProperty("method", value.method());
        if (value.params() != null) {
            gen.writeObjectPropertyStart("params");
            // Each stored tree is written back as raw JSON text taken from its toString, not
            // rebuilt token by token.
            for (java.util.Map.Entry<String, JsonNode> entry : value.params().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    /**
     * Converts the current value token, returning null for JSON null and a full tree for types
     * without their own branch.
     */
    @SuppressWarnings({"unchecked", "rawtypes"}) private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Chooses the write call by runtime type. JsonNode values are inserted as raw text, and other
     * unlisted types become strings.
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
