/*
 * Converts the JSON-RPC notification that signals a change to the tool list. It holds method,
 * optional params and jsonrpc. decode expects the parser on START_OBJECT and reads fields until
 * the matching END_OBJECT. params is decoded by the NotificationParams codec from CodecRegistry,
 * and other unknown fields are skipped. encode writes method and jsonrpc every time and params
 * only when it is present.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.NotificationParams;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolListChangedNotification;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ToolListChangedNotificationCodec implements Codec<ToolListChangedNotification> {

    @Override
    public ToolListChangedNotification decode(JsonParser parser) throws IOException {
        String method = null; NotificationParams params = null; String jsonrpc = null;
// A repeated key overwrites the earlier value; an unknown key's nested value is skipped whole so
// the loop stays on field boundaries.
while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    // The nested codec gets the parser on START_OBJECT and consumes up to its
                    // END_OBJECT. A params of null or any other non-object is skipped and leaves
                    // params null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(NotificationParams.class).decode(parser);
                    } else parser.skipChildren();
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                default -> parser.skipChildren();
            }
        }
        return new ToolListChangedNotification(method, params, jsonrpc);
    }
    @Override
    public void encode(JsonGenerator gen, ToolListChangedNotification value) throws IOException {
        // A value whose params is null encodes as just {"method":...,"jsonrpc":...}, with method
        // first and jsonrpc last.
        gen.writeStartObject();gen.writeStringProperty("method", value.method());if (value.params() != null) { gen.writeName("params"); CodecRegistry.codecFor(NotificationParams.class).encode(gen, value.params()); }gen.writeStringProperty("jsonrpc", value.jsonrpc());gen.writeEndObject();
    }
    /**
     * A JSON null gives null; a String request reads the token text with getString.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
    if (parser.currentToken() == JsonToken.VALUE_NULL) return null;if (type == String.class) return (T) parser.getString();
    if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
    if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
    if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
    if (type == JsonNode.class) return (T) parser.readValueAsTree();
    return (T) parser.readValueAsTree();
    }
    
    /**
     * null becomes a JSON null, and a JsonNode is written from its toString text as a raw value.
     */
    @SuppressWarnings("unchecked")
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
