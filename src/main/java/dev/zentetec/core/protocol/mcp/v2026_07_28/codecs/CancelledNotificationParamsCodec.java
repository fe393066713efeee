/*
 * Converts the parameters of a cancellation between JSON and CancelledNotificationParams: the id
 * of the request being cancelled, an optional reason and an optional _meta object. decode keeps a
 * string id as a String and any other id as a tree, and hands _meta to the NotificationMetaObject
 * codec from CodecRegistry. encode writes requestId on every call and writes the other two only
 * when they are set.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CancelledNotificationParams;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.NotificationMetaObject;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class CancelledNotificationParamsCodec implements Codec<CancelledNotificationParams> {

    /**
     * Entered on START_OBJECT and returns on the matching END_OBJECT. Unknown properties are
     * skipped whole, so they do not survive a round trip.
     */
    @Override
    public CancelledNotificationParams decode(JsonParser parser) throws IOException {
        Object requestId = null;
        String reason = null;
        NotificationMetaObject _meta = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.currentName();
            parser.nextToken();
            switch (field) {
                case "requestId" -> {
                    // A string requestId stays a String; a number (any other value) is kept as a
                    // tree.
                    requestId = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                            : decodeValue(parser, JsonNode.class);
                }
                case "reason" -> {
                    reason = parser.getString();
                }
                case "_meta" -> {
                    // A _meta that is not an object, null included, is skipped and stays null, so
                    // encode leaves it out.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        _meta = CodecRegistry.codecFor(NotificationMetaObject.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> {
                    parser.skipChildren();
                }
            }
        }
        return new CancelledNotificationParams(requestId, reason, _meta);
    }

    @Override
    public void encode(JsonGenerator gen, CancelledNotificationParams value) throws IOException {
        gen.writeStartObject();
        gen.writeName("requestId");
        // Written even when null, as JSON null. A String id goes out quoted and a numeric tree
        // goes out raw, so an id read as 7 is written back as 7.
        encodeValue(gen, value.requestId());
        if (value.reason() != null) {
            gen.writeStringProperty("reason", value.reason());
        }
        if (value._meta() != null) {
            gen.writeName("_meta");
            CodecRegistry.codecFor(NotificationMetaObject.class).encode(gen, value._meta());
        }
        gen.writeEndObject();
    }

    /**
     * Only called with JsonNode here. JSON null is caught first, so "requestId":null decodes to
     * Java null and not to a tree.
     */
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

    /**
     * Types outside the listed ones are written as quoted toString text, so a requestId set in
     * code to an Integer 7 goes out as "7".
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
            gen.writeString(value.toString());
        }
    }
}
