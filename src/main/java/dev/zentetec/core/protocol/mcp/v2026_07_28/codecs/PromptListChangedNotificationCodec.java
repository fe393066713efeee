/*
 * Reads and writes the notification that the prompt list has changed, as a JSON object with
 * method, an optional params object and jsonrpc. params is decoded and encoded by the
 * NotificationParams codec from CodecRegistry, and other keys are skipped on input. On output
 * method and jsonrpc are always written, and params only when present.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.NotificationParams;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.PromptListChangedNotification;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PromptListChangedNotificationCodec implements Codec<PromptListChangedNotification> {

    @Override
    public PromptListChangedNotification decode(JsonParser parser) throws IOException {
        String method = null;
        NotificationParams params = null;
        String jsonrpc = null;
        // The parser must start on the object's START_OBJECT; every branch ends on the last token
        // of its value, so each nextToken here reaches the next key or the closing END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    // Only an object goes to the nested codec, which reads through its own
                    // END_OBJECT; a null or other value is skipped and params stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(NotificationParams.class).decode(parser);
                    } else parser.skipChildren();
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // Skips a whole nested value for an unknown key, or nothing for a scalar.
                default -> parser.skipChildren();
            }
        }
        return new PromptListChangedNotification(method, params, jsonrpc);
    }

    @Override
    public void encode(JsonGenerator gen, PromptListChangedNotification value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // An absent params is left out entirely, so decoding that output again yields null params.
        if (value.params() != null) {
            gen.writeName("params");
            CodecRegistry.codecFor(NotificationParams.class).encode(gen, value.params());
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
        return (T) parser.readValueAsTree();
    }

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
