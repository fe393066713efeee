/*
 * Converts a cancellation notification between JSON and CancelledNotification, which holds a
 * method name, a params object and the jsonrpc string. decode walks the object's properties, hands
 * params to the codec CodecRegistry returns for CancelledNotificationParams, and skips anything
 * unknown. encode writes method, params and jsonrpc in that order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CancelledNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CancelledNotificationParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class CancelledNotificationCodec implements Codec<CancelledNotification> {

    /**
     * Entered with the parser on START_OBJECT. Each loop pass reads a name, steps onto its value
     * and ends on that value's last token, so the loop stops at the matching END_OBJECT. Absent
     * properties remain null.
     */
    @Override
    public CancelledNotification decode(JsonParser parser) throws IOException {
        String method = null;
        CancelledNotificationParams params = null;
        String jsonrpc = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.currentName();
            parser.nextToken();
            switch (field) {
                case "method" -> {
                    method = parser.getString();
                }
                case "params" -> {
                    // Params are decoded only from an object. A null or scalar value is skipped,
                    // leaving params null, which encode then writes as JSON null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(CancelledNotificationParams.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> {
                    jsonrpc = parser.getString();
                }
                default -> {
                    // skipChildren consumes a nested object or array in full and does nothing on a
                    // scalar, so an unknown property of any shape is dropped and the loop stays on
                    // the right token.
                    parser.skipChildren();
                }
            }
        }
        return new CancelledNotification(method, params, jsonrpc);
    }

    @Override
    public void encode(JsonGenerator gen, CancelledNotification value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // Params are written on every encode, as JSON null when null. This differs from the optional
        // fields inside them.
        gen.writeName("params");
        if (value.params() == null) {
            gen.writeNull();
        } else {
            // The nested codec writes the whole params object, braces included, directly after the
            // name written above.
            CodecRegistry.codecFor(CancelledNotificationParams.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL)
            return null;
        if (type == String.class)
            return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class)
            return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class)
            return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class)
            return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class)
            return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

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
            gen.writeString(value.toString());
        }
    }
}
