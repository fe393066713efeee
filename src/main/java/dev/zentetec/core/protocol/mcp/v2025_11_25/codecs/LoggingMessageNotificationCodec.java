/*
 * Converts a logging-message notification between JSON and LoggingMessageNotification. decode
 * reads "method", "jsonrpc" and an object-valued "params", which it passes to the codec that
 * CodecRegistry.codecFor returns for LoggingMessageNotificationParams, and skips other fields.
 * encode writes method, params and jsonrpc in that order and delegates params to the same codec.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.LoggingMessageNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.LoggingMessageNotificationParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class LoggingMessageNotificationCodec implements Codec<LoggingMessageNotification> {
    @Override
    public LoggingMessageNotification decode(JsonParser parser) throws IOException {
        String method = null;
        LoggingMessageNotificationParams params = null;
        String jsonrpc = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
            case "method": method = parser.getString(); break;
            case "params": {
                // The delegate is entered on the params object's START_OBJECT and must consume
                // through its END_OBJECT.
                if (parser.currentToken() == JsonToken.START_OBJECT) {
                    params =
                            CodecRegistry.codecFor(LoggingMessageNotificationParams.class)
                                    .decode(parser);
                } else parser.skipChildren();
                break;
            }
            case "jsonrpc": jsonrpc = parser.getString(); break;
                // Unknown fields are discarded and are not written back.
                default: parser.skipChildren();
            }
        }
        return new LoggingMessageNotification(method, params, jsonrpc);
    }

    @Override
    public void encode(JsonGenerator gen, LoggingMessageNotification value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // "params" is always present in the output, written as JSON null when the record holds
        // none.
        gen.writeName("params");
        if (value.params() == null) gen.writeNull();
        else CodecRegistry.codecFor(LoggingMessageNotificationParams.class)
                .encode(gen, value.params());
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeEndObject();
    }

    /**
     * VALUE_NULL gives null for any requested type, and unlisted types come back as JsonNode
     * trees.
     */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class)
            return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class)
            return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * A value outside the listed types is written as its toString inside a JSON string.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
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
