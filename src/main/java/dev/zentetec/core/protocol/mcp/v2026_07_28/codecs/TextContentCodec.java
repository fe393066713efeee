/*
 * Converts a text content item between JSON and TextContent. The type and text members are plain
 * strings, annotations goes through the Annotations codec from CodecRegistry, and _meta becomes a
 * map of JsonNode trees keyed by name. The _meta map is read and written inline, without a
 * separate codec, so any JSON value under a _meta key is kept as it was. Encode leaves out
 * annotations and _meta when they are null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Annotations;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.TextContent;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link TextContent}.
 */
public class TextContentCodec implements Codec<TextContent> {
    /**
     * Expects the parser on START_OBJECT and returns on the matching END_OBJECT. Members missing
     * from the input stay null, unknown keys are skipped, and a repeated key keeps its later
     * value.
     */
    @Override
    public TextContent decode(JsonParser p) throws IOException {
        String type = null;
        String text = null;
        Annotations annotations = null;
        Map<String, JsonNode> _metaMap = null;
        while (p.nextToken() != JsonToken.END_OBJECT) {
            String name = p.currentName();
            p.nextToken();
            switch (name) {
                case "type" -> type = p.getString();
                case "text" -> text = p.getString();
                case "annotations" -> {
                    // Only an object value is decoded as annotations. Any other value is skipped,
                    // and annotations stays null.
                    if (p.currentToken() == JsonToken.START_OBJECT) { annotations = CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Annotations.class).decode(p); }
                    else { p.skipChildren(); }
                }
                case "_meta" -> {
                    // Only an object _meta builds a map. An empty object {} gives an empty map,
                    // and a null or scalar value leaves _metaMap null.
                    if (p.currentToken() == JsonToken.START_OBJECT) {
                        var m = new LinkedHashMap<String, JsonNode>();
                        // The inner loop reads each key, steps onto its value and lets
                        // readValueAsTree consume that value whole. It stops on the inner
                        // END_OBJECT, which the outer loop then steps past. For
                        // {"a":1,"b":{"c":2}}, the map holds a→1 and b→{"c":2}, in that order.
                        while (p.nextToken() != JsonToken.END_OBJECT) { String k = p.currentName(); p.nextToken(); m.put(k, (JsonNode) p.readValueAsTree()); }
                        _metaMap = m;
                    }
                }
                default -> p.skipChildren();
            }
        }
        return new TextContent(type, text, annotations, _metaMap);
    }

    @Override
    public void encode(JsonGenerator g, TextContent v) throws IOException {
        // Always writes type and text, and writes the two optional members after them only when
        // they are present.
        g.writeStartObject();
        g.writeStringProperty("type", v.type());
        g.writeStringProperty("text", v.text());
        if (v.annotations() != null) { g.writeName("annotations"); CodecRegistry.codecFor(Annotations.class).encode(g, v.annotations()); }
        // A null map writes no _meta key, while an empty map still writes "_meta":{}. Each entry's
        // value is written raw from its tree text, in the map's iteration order.
        if (v._meta() != null) { g.writeObjectPropertyStart("_meta"); for (var e : v._meta().entrySet()) { g.writeName(e.getKey()); g.writeRawValue(e.getValue().toString()); } g.writeEndObject(); }
        g.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser p, Class<T> t) throws IOException {
        // Returns null for a JSON null whatever the type, uses the matching accessor for the four
        // scalar types, and reads anything else as a tree.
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
        // Tests the runtime class in order. A value of an unlisted class is written as its
        // toString text in a JSON string.
        if (v == null) { g.writeNull(); return; }
        if (v instanceof String s) { g.writeString(s); return; }
        if (v instanceof Boolean b) { g.writeBoolean(b); return; }
        if (v instanceof Long l) { g.writeNumber(l); return; }
        if (v instanceof Double d) { g.writeNumber(d); return; }
        if (v instanceof JsonNode n) { g.writeRawValue(n.toString()); return; }
        g.writeString(v.toString());
    }
}
