/*
 * Converts the params object of a subscriptions listen request between JSON and
 * SubscriptionsListenRequestParams, covering the two members notifications and _meta. Both members
 * are nested objects, and each is handed to the codec that CodecRegistry returns for its model
 * type, so this class only walks the outer object and picks out keys. On decode, other keys are
 * skipped, and encode never produces them. The two static helpers at the end convert single scalar
 * or tree values.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.RequestMetaObject;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionFilter;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link SubscriptionsListenRequestParams}.
 */
public class SubscriptionsListenRequestParamsCodec implements Codec<SubscriptionsListenRequestParams> {
    /**
     * Expects the parser on the START_OBJECT of the params and returns with it on the matching
     * END_OBJECT. Each loop pass reads one key and then steps onto its value. A member missing
     * from the input, or given as something other than an object, stays null. If a key repeats,
     * the later value wins.
     */
    @Override
    public SubscriptionsListenRequestParams decode(JsonParser p) throws IOException {
        SubscriptionFilter notifications = null;
        RequestMetaObject _meta = null;
        while (p.nextToken() != JsonToken.END_OBJECT) {
            String name = p.currentName();
            // Moves from the key to its value, so the switch cases and skipChildren act on the
            // value token.
            p.nextToken();
            switch (name) {
                // Only an object is decoded. Null, scalar and array values are passed to
                // skipChildren, which consumes an array or object whole and does nothing for a
                // scalar.
                case "notifications" -> {
                    if (p.currentToken() == JsonToken.START_OBJECT) { notifications = CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionFilter.class).decode(p); }
                    else { p.skipChildren(); }
                }
                case "_meta" -> {
                    if (p.currentToken() == JsonToken.START_OBJECT) { _meta = CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.RequestMetaObject.class).decode(p); }
                    else { p.skipChildren(); }
                }
                // Unknown keys are dropped, and skipChildren keeps the loop aligned by consuming
                // any nested value completely. For {"x":[1,2],"_meta":{}}, the array is skipped
                // and _meta is still read.
                default -> p.skipChildren();
            }
        }
        return new SubscriptionsListenRequestParams(notifications, _meta);
    }

    /**
     * Writes both keys every time, notifications first and then _meta, and leaves the rendering of
     * each member's value to the nested codec.
     */
    @Override
    public void encode(JsonGenerator g, SubscriptionsListenRequestParams v) throws IOException {
        g.writeStartObject();
        g.writeName("notifications");
        CodecRegistry.codecFor(SubscriptionFilter.class).encode(g, v.notifications());
        g.writeName("_meta");
        CodecRegistry.codecFor(RequestMetaObject.class).encode(g, v._meta());
        g.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser p, Class<T> t) throws IOException {
        // A JSON null gives null whatever type is asked for. The four scalar types use the
        // parser's typed accessors, and any other type, like JsonNode, is read as a tree.
        if (p.currentToken() == JsonToken.VALUE_NULL) return null;
        if (t == String.class) return (T) p.getString();
        if (t == Boolean.class || t == boolean.class) return (T) Boolean.valueOf(p.getBooleanValue());
        if (t == Long.class || t == long.class) return (T) Long.valueOf(p.getLongValue());
        if (t == Double.class || t == double.class) return (T) Double.valueOf(p.getDoubleValue());
        if (t == JsonNode.class) return (T) p.readValueAsTree();
        return (T) p.readValueAsTree();
    }

    @SuppressWarnings("unchecked")
    protected static <T> void encodeValue(JsonGenerator g, T v) throws IOException {
        // Tests the runtime class in order. A value of any unlisted class, such as an Integer 5,
        // falls through to the JSON string "5". A JsonNode is written raw from its toString text.
        if (v == null) { g.writeNull(); return; }
        if (v instanceof String s) { g.writeString(s); return; }
        if (v instanceof Boolean b) { g.writeBoolean(b); return; }
        if (v instanceof Long l) { g.writeNumber(l); return; }
        if (v instanceof Double d) { g.writeNumber(d); return; }
        if (v instanceof JsonNode n) { g.writeRawValue(n.toString()); return; }
        g.writeString(v.toString());
    }
}
