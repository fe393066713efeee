/*
 * Converts text resource contents between JSON and TextResourceContents. The text, uri and
 * mimeType members are plain strings, and _meta is a map of JsonNode trees read inline, key by
 * key. Decode keeps the _meta entries in input order. Encode always writes text and uri, and
 * writes mimeType and _meta only when they are present.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.TextResourceContents;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link TextResourceContents}.
 */
public class TextResourceContentsCodec implements Codec<TextResourceContents> {
    /**
     * Expects the parser on START_OBJECT and returns on the matching END_OBJECT. Members missing
     * from the input stay null, and keys the switch does not list are skipped whole.
     */
    @Override
    public TextResourceContents decode(JsonParser p) throws IOException {
        String text = null;
        String uri = null;
        String mimeType = null;
        Map<String, JsonNode> _metaMap = null;
        while (p.nextToken() != JsonToken.END_OBJECT) {
            String name = p.currentName();
            p.nextToken();
            switch (name) {
                case "text" -> text = p.getString();
                case "uri" -> uri = p.getString();
                case "mimeType" -> mimeType = p.getString();
                case "_meta" -> {
                    // Only an object _meta builds a map. {} gives an empty map, and any other
                    // value leaves _metaMap null.
                    if (p.currentToken() == JsonToken.START_OBJECT) {
                        var m = new LinkedHashMap<String, JsonNode>();
                        // Reads key, value, key, value until the inner END_OBJECT, with
                        // readValueAsTree consuming each value. For {"k":[1,2]}, the map holds one
                        // entry, k→[1,2].
                        while (p.nextToken() != JsonToken.END_OBJECT) { String k = p.currentName(); p.nextToken(); m.put(k, (JsonNode) p.readValueAsTree()); }
                        _metaMap = m;
                    }
                }
                default -> p.skipChildren();
            }
        }
        return new TextResourceContents(text, uri, mimeType, _metaMap);
    }

    @Override
    public void encode(JsonGenerator g, TextResourceContents v) throws IOException {
        g.writeStartObject();
        g.writeStringProperty("text", v.text());
        g.writeStringProperty("uri", v.uri());
        // mimeType is left out when null, so decoding and then encoding {"text":"t","uri":"u"}
        // gives back the same two keys.
        if (v.mimeType() != null) { g.writeStringProperty("mimeType", v.mimeType()); }
        // An empty map still writes "_meta":{}, and a null map writes no key. Values are emitted
        // raw from their tree text.
        if (v._meta() != null) { g.writeObjectPropertyStart("_meta"); for (var e : v._meta().entrySet()) { g.writeName(e.getKey()); g.writeRawValue(e.getValue().toString()); } g.writeEndObject(); }
        g.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser p, Class<T> t) throws IOException {
        // A JSON null yields null for every requested type. Otherwise the token is read with the
        // accessor for that type, or as a tree.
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
        // Tests the runtime class in order. JSON null, the listed scalar types and raw trees are
        // written directly, and other classes become their toString text as a JSON string.
        if (v == null) { g.writeNull(); return; }
        if (v instanceof String s) { g.writeString(s); return; }
        if (v instanceof Boolean b) { g.writeBoolean(b); return; }
        if (v instanceof Long l) { g.writeNumber(l); return; }
        if (v instanceof Double d) { g.writeNumber(d); return; }
        if (v instanceof JsonNode n) { g.writeRawValue(n.toString()); return; }
        g.writeString(v.toString());
    }
}
