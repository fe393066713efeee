/*
 * Converts the _meta object of a subscriptions listen result between JSON and
 * SubscriptionsListenResultMeta. Its two keys use the namespaced names
 * io.modelcontextprotocol/subscriptionId and io.modelcontextprotocol/serverInfo. The first is a
 * plain string. The second is an Implementation object, handled by the codec CodecRegistry returns
 * for that type.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Implementation;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenResultMeta;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link SubscriptionsListenResultMeta}.
 */
public class SubscriptionsListenResultMetaCodec implements Codec<SubscriptionsListenResultMeta> {
    /**
     * Expects the parser on START_OBJECT and returns on the matching END_OBJECT. A key must match
     * the full namespaced string exactly: a bare subscriptionId key falls to the default branch
     * and is skipped. Members missing from the input stay null.
     */
    @Override
    public SubscriptionsListenResultMeta decode(JsonParser p) throws IOException {
        String subscriptionId = null;
        Implementation serverInfo = null;
        while (p.nextToken() != JsonToken.END_OBJECT) {
            String name = p.currentName();
            p.nextToken();
            switch (name) {
                case "io.modelcontextprotocol/subscriptionId" -> subscriptionId = p.getString();
                case "io.modelcontextprotocol/serverInfo" -> {
                    // Only an object value is decoded into serverInfo. Any other value is skipped,
                    // and serverInfo stays null.
                    if (p.currentToken() == JsonToken.START_OBJECT) { serverInfo = CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Implementation.class).decode(p); }
                    else { p.skipChildren(); }
                }
                // skipChildren consumes the nested value of an unknown key, so the next nextToken
                // lands on a key.
                default -> p.skipChildren();
            }
        }
        return new SubscriptionsListenResultMeta(subscriptionId, serverInfo);
    }

    /**
     * The subscriptionId key is written every time, whereas the serverInfo key and value are
     * written only when serverInfo is non-null.
     */
    @Override
    public void encode(JsonGenerator g, SubscriptionsListenResultMeta v) throws IOException {
        g.writeStartObject();
        g.writeStringProperty("io.modelcontextprotocol/subscriptionId", v.subscriptionId());
        if (v.serverInfo() != null) { g.writeName("io.modelcontextprotocol/serverInfo"); CodecRegistry.codecFor(Implementation.class).encode(g, v.serverInfo()); }
        g.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser p, Class<T> t) throws IOException {
        // Gives null for a JSON null whatever the type. Otherwise it reads the token with the
        // accessor matching the requested type, falling back to a tree.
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
        // Tests the runtime class in order. Unlisted classes are written as their toString text in
        // a JSON string, and trees are written raw.
        if (v == null) { g.writeNull(); return; }
        if (v instanceof String s) { g.writeString(s); return; }
        if (v instanceof Boolean b) { g.writeBoolean(b); return; }
        if (v instanceof Long l) { g.writeNumber(l); return; }
        if (v instanceof Double d) { g.writeNumber(d); return; }
        if (v instanceof JsonNode n) { g.writeRawValue(n.toString()); return; }
        g.writeString(v.toString());
    }
}
