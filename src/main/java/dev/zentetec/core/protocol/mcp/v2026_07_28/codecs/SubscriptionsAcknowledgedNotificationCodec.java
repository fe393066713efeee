/*
 * Reads and writes a notification message with the keys method, params and jsonrpc. decode reads
 * the two strings directly and hands a params object to the codec the registry returns for the
 * params record, which continues on the same parser. encode writes the strings itself and
 * delegates params the same way. Unknown keys are skipped, so extra members in a message do not
 * stop decoding.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsAcknowledgedNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsAcknowledgedNotificationParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Jackson codec for {@link dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsAcknowledgedNotification}.
 *
 * <p>Uses sequential token reading.</p>
 */
public class SubscriptionsAcknowledgedNotificationCodec implements Codec<SubscriptionsAcknowledgedNotification> {

    /**
     * The parser must sit on START_OBJECT, and on return it sits on the matching END_OBJECT. Keys
     * missing from the input leave their components null.
     */
    @Override
    public SubscriptionsAcknowledgedNotification decode(JsonParser parser) throws IOException {
        String method = null;
        SubscriptionsAcknowledgedNotificationParams params = null;
        String jsonrpc = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method":
                    method = parser.getString();
                    break;
                case "params":
                    // The nested codec is called only on START_OBJECT, the position its decode
                    // expects. A params that is JSON null or a scalar is skipped and leaves params
                    // null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(SubscriptionsAcknowledgedNotificationParams.class).decode(parser);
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
        return new SubscriptionsAcknowledgedNotification(method, params, jsonrpc);
    }

    @Override
    public void encode(JsonGenerator gen, SubscriptionsAcknowledgedNotification value) throws IOException {
        gen.writeStartObject();
        // method and jsonrpc are always written and params only when present, in this order.
        // Decoding does not depend on that order.
        gen.writeStringProperty("method", value.method());
        if (value.params() != null) {
            // The key is written here because the nested encode begins with writeStartObject and
            // writes no name of its own.
            gen.writeName("params");
            CodecRegistry.codecFor(SubscriptionsAcknowledgedNotificationParams.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeEndObject();
    }

    /**
     * Returns null on a VALUE_NULL token. Otherwise it picks a getter for String, boolean, long or
     * double and reads any other type as a JsonNode tree.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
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
        // Other types are read as a tree.
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes null as JSON null and String, Boolean, Long and Double as scalars. A JsonNode goes in
     * as its raw text, and any other value as the string of toString().
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) {
            gen.writeString(s);
        } else if (value instanceof Boolean b) {
            gen.writeBoolean(b);
        } else if (value instanceof Long l) {
            gen.writeNumber(l.longValue());
        } else if (value instanceof Double d) {
            gen.writeNumber(d.doubleValue());
        } else if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
        } else {
            gen.writeString(value.toString());
        }
    }

}
