/*
 * Maps a JSON-RPC notification object with method, params and jsonrpc to a
 * ToolListChangedNotification and back. In both directions the nested params object goes to the
 * NotificationParams codec looked up in CodecRegistry, so the two codecs must agree on where the
 * parser stands. The helpers at the end convert single values between JSON and String, Boolean,
 * Long, Double or JsonNode.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.NotificationParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolListChangedNotification;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolListChangedNotification} model.
 */
public class ToolListChangedNotificationCodec implements Codec<ToolListChangedNotification> {

    @Override
    public ToolListChangedNotification decode(JsonParser parser) throws IOException {
        String method = null;
        NotificationParams params = null;
        String jsonrpc = null;

        // Starts from the START_OBJECT the caller has moved to. Missing properties leave their
        // locals null, and a later duplicate replaces an earlier one.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "method":
                    method = parser.getString();
                    break;
                case "params":
                    // Only an object goes to the nested codec, which is entered on its
                    // START_OBJECT. That codec must finish on the matching END_OBJECT so the next
                    // nextToken reaches the following property. A null, scalar or array leaves
                    // params null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2025_11_25.models.NotificationParams.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "jsonrpc":
                    jsonrpc = parser.getString();
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }

        return new ToolListChangedNotification(method, params, jsonrpc);
    }

    @Override
    public void encode(JsonGenerator gen, ToolListChangedNotification value) throws IOException {
        gen.writeStartObject();
        // method and jsonrpc are written even when null. params is left out when null, which
        // matches decode giving null params when the property is absent or not an object.
        gen.writeStringProperty("method", value.method());
        if (value.params() != null) {
            gen.writeName("params");
            CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2025_11_25.models.NotificationParams.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) (Boolean) parser.getBooleanValue();
        if (type == Long.class || type == long.class) return (T) (Long) parser.getLongValue();
        if (type == Double.class || type == double.class) return (T) (Double) parser.getDoubleValue();
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree(); // Fallback
    }

    /**
     * Dispatches on runtime type: a Long 3 is written as the number 3, while an Integer 3 matches
     * no branch and is written as the string "3" through toString.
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
            gen.writeString(value.toString()); // Fallback
        }
    }
}
