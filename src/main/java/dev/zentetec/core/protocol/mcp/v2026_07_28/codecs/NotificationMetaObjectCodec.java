/*
 * Converts a notification metadata object that carries one optional subscription id, stored in
 * JSON under the namespaced key io.modelcontextprotocol/subscriptionId. The whole key, slash
 * included, is matched as a single property name and not as a path. Any other metadata entries are
 * skipped when reading, so they are absent when the object is written back.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.NotificationMetaObject;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class NotificationMetaObjectCodec implements Codec<NotificationMetaObject> {

    /**
     * The object's opening brace must be the current token; reading stops on its closing brace. An
     * object without the key yields a null subscriptionId.
     */
    @Override
    public NotificationMetaObject decode(JsonParser parser) throws IOException {
        String subscriptionId = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            // If the key repeats, the last value read is the one kept.
            switch (fieldName) {
                case "io.modelcontextprotocol/subscriptionId":
                    subscriptionId = parser.getString();
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        return new NotificationMetaObject(subscriptionId);
    }

    @Override
    public void encode(JsonGenerator gen, NotificationMetaObject value) throws IOException {
        gen.writeStartObject();
        // Omitted when null, so an empty metadata object round-trips as {}.
        if (value.subscriptionId() != null) {
            gen.writeStringProperty("io.modelcontextprotocol/subscriptionId", value.subscriptionId());
        }
        gen.writeEndObject();
    }

    /**
     * Converts the current value token to the requested type. JSON null yields null, and unhandled
     * types are read as a whole tree.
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
     * Writes a value by runtime type. A JsonNode is passed through as raw JSON text, and unknown
     * types are written via toString.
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
