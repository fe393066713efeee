/*
 * Converts notification params that hold a subscription filter under notifications and an optional
 * metadata object under _meta. Both nested objects go through the codecs the registry returns for
 * their types and share this parser or generator. Each nested decode must therefore start on the
 * value's START_OBJECT and end on its END_OBJECT. decode leaves absent or non-object values null.
 * encode always emits notifications, as JSON null when unset, and emits _meta only when it is set.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.NotificationMetaObject;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionFilter;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsAcknowledgedNotificationParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Jackson codec for {@link dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsAcknowledgedNotificationParams}.
 *
 * <p>Uses sequential token reading.</p>
 */
public class SubscriptionsAcknowledgedNotificationParamsCodec implements Codec<SubscriptionsAcknowledgedNotificationParams> {

    /**
     * The parser must be on START_OBJECT, and it ends on the matching END_OBJECT. A repeated key
     * replaces the earlier nested object.
     */
    @Override
    public SubscriptionsAcknowledgedNotificationParams decode(JsonParser parser) throws IOException {
        SubscriptionFilter notifications = null;
        NotificationMetaObject _meta = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "notifications":
                    // A JSON null fails this check and is skipped, so {"notifications":null}
                    // decodes the same as an object with no notifications key.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        notifications = CodecRegistry.codecFor(SubscriptionFilter.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "_meta":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // The metadata object is decoded only from an object value. Any other
                        // value leaves _meta null.
                        _meta = CodecRegistry.codecFor(NotificationMetaObject.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        return new SubscriptionsAcknowledgedNotificationParams(notifications, _meta);
    }

    @Override
    public void encode(JsonGenerator gen, SubscriptionsAcknowledgedNotificationParams value) throws IOException {
        gen.writeStartObject();
        // The name is written before the branch so the key appears in both cases. Params with no
        // filter encode as {"notifications":null}, which decodes back to a null filter.
        gen.writeName("notifications");
        if (value.notifications() != null) {
            CodecRegistry.codecFor(SubscriptionFilter.class).encode(gen, value.notifications());
        } else {
            gen.writeNull();
        }
        if (value._meta() != null) {
            // _meta is left out entirely when null, unlike notifications.
            gen.writeName("_meta");
            CodecRegistry.codecFor(NotificationMetaObject.class).encode(gen, value._meta());
        }
        gen.writeEndObject();
    }

    /**
     * JSON null gives null for any type. String, boolean, long and double use their getters, and
     * all other types are read as a tree.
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
     * Writes by runtime type, with JsonNode as raw text and unlisted types as the string of
     * toString().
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
