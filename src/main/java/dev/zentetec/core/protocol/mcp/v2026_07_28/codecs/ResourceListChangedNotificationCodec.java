/*
 * Reads and writes the resource-list-changed notification with Jackson streaming: a JSON-RPC
 * message with method, optional params and jsonrpc members. decode takes the members in any order,
 * passes an object-valued params to the NotificationParams codec from CodecRegistry, and skips
 * anything else. encode writes method, then params when non-null, then jsonrpc.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.NotificationParams;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceListChangedNotification;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * ResourceListChangedNotification - MCP v2026-07-28 Codec
 */
public class ResourceListChangedNotificationCodec implements Codec<ResourceListChangedNotification> {
    /**
     * Starts on the message's START_OBJECT and ends on its END_OBJECT. Members missing from the
     * input are null in the record, and a repeated member keeps its last value. method and jsonrpc
     * are stored as read, with no check of their values.
     */
    @Override
    public ResourceListChangedNotification decode(JsonParser parser) throws IOException {
        String method = null;
        NotificationParams params = null;
        String jsonrpc = null;

        // Read members until the object ends.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "method":
                    method = parser.getString();
                    break;
                case "params":
        // Decode nested object via its registered codec.
        if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(NotificationParams.class).decode(parser);
                    } else {
                        // A params value that is not an object, such as null or an array, is
                        // consumed and params stays null.
                        parser.skipChildren();
                    }
                    break;
                case "jsonrpc":
                    jsonrpc = parser.getString();
                    break;
                // Skip unknown members.
                default:
                    parser.skipChildren();
            }
        }
        return new ResourceListChangedNotification(method, params, jsonrpc);
    }

    @Override
    public void encode(JsonGenerator gen, ResourceListChangedNotification value) throws IOException {
        gen.writeStartObject();
        // method and jsonrpc are written on every call; only params is optional.
        gen.writeStringProperty("method", value.method());
        if (value.params() != null) {
            gen.writeName("params");
            CodecRegistry.codecFor(NotificationParams.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeEndObject();
    }

    /**
     * Maps a JSON null to null. Otherwise it reads the current token as the requested String,
     * Boolean, Long or Double, or as a JsonNode tree for any other class.
     */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // Read the current value according to the requested type.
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
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes null, String, Boolean, Long and Double as JSON primitives and a JsonNode as raw JSON
     * text. Any other value is written as its toString string.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        // Preserve primitive JSON types when serializing values.
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) {
            gen.writeString(s);
            return;
        }
        if (value instanceof Boolean b) {
            gen.writeBoolean(b);
            return;
        }
        if (value instanceof Long l) {
            gen.writeNumber(l);
            return;
        }
        if (value instanceof Double d) {
            gen.writeNumber(d);
            return;
        }
        if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
            return;
        }
        gen.writeString(value.toString());
    }
}
