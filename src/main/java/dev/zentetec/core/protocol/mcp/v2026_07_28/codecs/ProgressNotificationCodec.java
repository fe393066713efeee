/*
 * Turns a progress notification JSON object into a ProgressNotification and back, handing the
 * nested params object to whichever codec CodecRegistry returns for ProgressNotificationParams.
 * Decoding walks the object key by key, keeps the three known members and skips everything else,
 * so unknown or reordered keys are tolerated. Encoding always writes method, params and jsonrpc in
 * that order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ProgressNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ProgressNotificationParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Reads and writes a progress notification as a JSON object. The suppression covers the casts in
 * the generic helpers.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ProgressNotificationCodec implements Codec<ProgressNotification> {

    @Override
    public ProgressNotification decode(JsonParser parser) throws IOException {
        // Members missing from the input leave these at null, and a repeated key simply overwrites
        // the earlier value.
        String method = null;
        ProgressNotificationParams params = null;
        String jsonrpc = null;
        // Expects the parser on the object's START_OBJECT; each pass reads a FIELD_NAME, then
        // advances onto its value, and the loop ends on the matching END_OBJECT. Every branch must
        // leave the parser on the last token of its value, so the next nextToken lands on the next
        // key.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    // The nested codec is only handed an object; any other value, such as null, is
                    // skipped and params stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(ProgressNotificationParams.class).decode(parser);
                    } else parser.skipChildren();
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // skipChildren jumps over a whole nested object or array and does nothing on a
                // scalar, so unknown keys never throw the loop out of step.
                default -> parser.skipChildren();
            }
        }
        return new ProgressNotification(method, params, jsonrpc);
    }

    @Override
    public void encode(JsonGenerator gen, ProgressNotification value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        gen.writeName("params");
        // An absent params is written as an explicit null rather than left out.
        if (value.params() == null) gen.writeNull();
        else CodecRegistry.codecFor(ProgressNotificationParams.class).encode(gen, value.params());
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
