/*
 * Converts a cancellation notification, a JSON-RPC message with method, jsonrpc and a params
 * object, between JSON and CancelledNotification. In both directions, the params object is handed
 * to the CancelledNotificationParams codec obtained from CodecRegistry. Unknown members are
 * skipped when decoding.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CancelledNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CancelledNotificationParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class CancelledNotificationCodec implements Codec<CancelledNotification> {
    /**
     * Expects the parser on START_OBJECT and returns on the matching END_OBJECT. Each member's
     * value is either read, passed to the params codec, or skipped whole.
     */
    @Override
    public CancelledNotification decode(JsonParser parser) throws IOException {
        String method = null;
        CancelledNotificationParams params = null;
        String jsonrpc = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method":
                    method = parser.getString();
                    break;
                case "params":
                    // The nested codec is called only on an object, so it starts on START_OBJECT;
                    // a null params is skipped and the field stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(CancelledNotificationParams.class).decode(parser);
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
        return new CancelledNotification(method, params, jsonrpc);
    }

    @Override
    public void encode(JsonGenerator gen, CancelledNotification value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // params is always written. When it is null it becomes an explicit "params": null, so a
        // notification decoded without params is re-encoded with a null member.
        gen.writeName("params");
        if (value.params() == null) {
            gen.writeNull();
        } else {
            CodecRegistry.codecFor(CancelledNotificationParams.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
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
     * Writes a value by its runtime type and falls back to toString as a JSON string for unlisted
     * types.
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
