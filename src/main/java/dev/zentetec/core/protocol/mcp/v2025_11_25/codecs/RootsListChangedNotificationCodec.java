/*
 * Maps the roots-list-changed notification, made of method, params and jsonrpc, to and from JSON.
 * The params object is handed to whichever codec CodecRegistry returns for NotificationParams,
 * both when reading and when writing. The two top-level strings are handled inline. Static helpers
 * for single typed values are also present.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.NotificationParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.RootsListChangedNotification;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class RootsListChangedNotificationCodec implements Codec<RootsListChangedNotification> {

    /**
     * Starts on the object's START_OBJECT and consumes tokens until its END_OBJECT. Each key is
     * matched by name, so input order is free, and keys not present leave their fields null.
     */
    @Override
    public RootsListChangedNotification decode(JsonParser parser) throws IOException {
        String method = null;
        NotificationParams params = null;
        String jsonrpc = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    // The check matters because the NotificationParams codec is handed the parser
                    // positioned on START_OBJECT. A params value that is null or a scalar is
                    // skipped and params stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(NotificationParams.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // Unrecognised keys have their nested objects or arrays skipped whole so the next
                // token read is a field name.
                default -> parser.skipChildren();
            }
        }
        return new RootsListChangedNotification(method, params, jsonrpc);
    }

    @Override
    public void encode(JsonGenerator gen, RootsListChangedNotification value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // params is written only when non-null. The field name is written here and the delegated
        // codec then writes the object value.
        if (value.params() != null) {
            gen.writeName("params");
            CodecRegistry.codecFor(NotificationParams.class).encode(gen, value.params());
        }
        // Output order is method, params, jsonrpc regardless of the order decoded.
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeEndObject();
    }

    /**
     * Dispatches on the requested class: null tokens give null, the four scalar families use typed
     * getters, and other classes read a JsonNode tree.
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
     * Null becomes JSON null and JsonNode is written as raw JSON text. Unlisted types are written
     * as their toString() string.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
