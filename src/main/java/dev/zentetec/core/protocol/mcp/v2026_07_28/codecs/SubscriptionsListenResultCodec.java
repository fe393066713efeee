/*
 * Converts the result of a subscriptions listen request between JSON and
 * SubscriptionsListenResult. The _meta object goes through the codec CodecRegistry returns for
 * SubscriptionsListenResultMeta, and resultType is read and written as a plain string. Every other
 * key is kept as a JsonNode tree, so unrecognised members survive a decode followed by an encode.
 * The static helpers convert single scalar or tree values.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenResultMeta;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link SubscriptionsListenResult}.
 */
public class SubscriptionsListenResultCodec implements Codec<SubscriptionsListenResult> {
    /**
     * Expects the parser on the result's START_OBJECT and leaves it on the matching END_OBJECT.
     * additionalProperties is created only when the first unknown key appears, so an input with no
     * extra keys yields null rather than an empty map.
     */
    @Override
    public SubscriptionsListenResult decode(JsonParser p) throws IOException {
        SubscriptionsListenResultMeta _meta = null;
        String resultType = null;
        Map<String, JsonNode> additionalProperties = null;
        while (p.nextToken() != JsonToken.END_OBJECT) {
            String name = p.currentName();
            p.nextToken();
            switch (name) {
                case "_meta" -> {
                    if (p.currentToken() == JsonToken.START_OBJECT) { _meta = CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenResultMeta.class).decode(p); }
                    else { p.skipChildren(); }
                }
                case "resultType" -> resultType = p.getString();
                default -> {
                    // The LinkedHashMap keeps unknown keys in input order, and encode writes them
                    // back in that order. A repeated key keeps its last value but its first
                    // position.
                    if (additionalProperties == null) { additionalProperties = new LinkedHashMap<>(); }
                    // readValueAsTree consumes the whole value, nested objects and arrays
                    // included, and leaves the parser on the value's last token. The next
                    // nextToken call therefore reaches the following key.
                    additionalProperties.put(name, (JsonNode) p.readValueAsTree());
                }
            }
        }
        return new SubscriptionsListenResult(_meta, resultType, additionalProperties);
    }

    /**
     * Writes _meta, then resultType, then the extra members. For input
     * {"resultType":"x","_meta":{},"a":1}, the output order is _meta, resultType, a.
     */
    @Override
    public void encode(JsonGenerator g, SubscriptionsListenResult v) throws IOException {
        g.writeStartObject();
        g.writeName("_meta");
        CodecRegistry.codecFor(SubscriptionsListenResultMeta.class).encode(g, v._meta());
        g.writeStringProperty("resultType", v.resultType());
        if (v.additionalProperties() != null) {
            for (var e : v.additionalProperties().entrySet()) {
                g.writeName(e.getKey());
                // Each stored tree is emitted as raw JSON taken from its toString form.
                g.writeRawValue(e.getValue().toString());
            }
        }
        g.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser p, Class<T> t) throws IOException {
        // Returns null for a JSON null whatever the requested type. Otherwise it reads the current
        // token as that type, and any type not listed is read as a tree.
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
        // Writes null, one of the listed scalar types, or a raw tree. Any other value becomes its
        // toString text, written as a JSON string.
        if (v == null) { g.writeNull(); return; }
        if (v instanceof String s) { g.writeString(s); return; }
        if (v instanceof Boolean b) { g.writeBoolean(b); return; }
        if (v instanceof Long l) { g.writeNumber(l); return; }
        if (v instanceof Double d) { g.writeNumber(d); return; }
        if (v instanceof JsonNode n) { g.writeRawValue(n.toString()); return; }
        g.writeString(v.toString());
    }
}
