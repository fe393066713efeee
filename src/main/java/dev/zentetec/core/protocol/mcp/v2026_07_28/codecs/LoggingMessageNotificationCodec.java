/*
 * Converts a logging notification. The method name and the jsonrpc version are read and written
 * directly, and the params object is passed to its own codec from CodecRegistry. decode ignores
 * any other property, and encode writes method, params and jsonrpc in that order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.LoggingMessageNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.LoggingMessageNotificationParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class LoggingMessageNotificationCodec implements Codec<LoggingMessageNotification> {

    /**
     * Needs the parser on the notification's START_OBJECT and stops at its END_OBJECT. Properties
     * that are absent stay null.
     */
    @Override
    public LoggingMessageNotification decode(JsonParser parser) throws IOException {
        String method = null;
        LoggingMessageNotificationParams params = null;
        String jsonrpc = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(LoggingMessageNotificationParams.class).decode(parser);
                    } else {
                        // A params value that is not an object, such as null or a string, is
                        // stepped over. params then stays null, and encode will write it as JSON
                        // null.
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // skipChildren moves past a whole nested object or array, which keeps the loop
                // aligned on property names. On a scalar it does nothing.
                default -> parser.skipChildren();
            }
        }
        return new LoggingMessageNotification(method, params, jsonrpc);
    }

    @Override
    public void encode(JsonGenerator gen, LoggingMessageNotification value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // params is always written, even when null. A null params is written as JSON null;
        // otherwise the nested codec receives value.params() unchanged.
        gen.writeName("params");
        if (value.params() == null) gen.writeNull();
        else CodecRegistry.codecFor(LoggingMessageNotificationParams.class).encode(gen, value.params());
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeEndObject();
    }

    /**
     * A JSON null gives null, the listed boxed or primitive types use the matching accessor, and
     * any other type reads the value as a tree.
     */
    @SuppressWarnings("unchecked")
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
     * Writes by runtime type. A JsonNode is written raw from its toString text, and an unmatched
     * type such as Integer becomes a JSON string.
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
