/*
 * Reads and writes Root records as JSON objects holding uri, an optional name and an optional
 * _meta object. decode scans the object's fields in whatever order they arrive and builds the
 * record once the closing brace is reached. encode emits uri, then name and _meta only when
 * present, so a decoded Root without those keys round-trips to an object without them. The static
 * helpers convert single values by Java type.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Root;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class RootCodec implements Codec<Root> {

    /**
     * Expects the parser on START_OBJECT and leaves it on the matching END_OBJECT. Keys absent
     * from the input stay null in the returned Root.
     */
    @Override
    public Root decode(JsonParser parser) throws IOException {
        String uri = null;
        String name = null;
        Map<String, JsonNode> _metaMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "uri" -> uri = parser.getString();
                case "name" -> name = parser.getString();
                case "_meta" -> {
                    // A non-object _meta, for example null, is skipped and leaves _metaMap null. A
                    // second _meta key replaces the first map entirely.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        var map = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            var key = parser.currentName();
                            parser.nextToken();
                            // Each metadata value is read as a full tree, which also advances the
                            // parser past nested content before the next key is read.
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                // Fields other than uri, name and _meta are dropped. Their nested content is
                // skipped so the loop stays aligned on field names.
                default -> parser.skipChildren();
            }
        }
        return new Root(uri, name, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, Root value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("uri", value.uri());
        // A null name is left out rather than written, while uri is written without a check.
        if (value.name() != null) gen.writeStringProperty("name", value.name());
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // Entries are emitted in the map's iteration order, each as its JSON text from
                // toString().
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    /**
     * Returns null on a JSON null token before looking at the type. String, boolean, long and
     * double targets use the matching parser getter, and everything else becomes a JsonNode.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * A null value becomes JSON null. The listed types are written natively and JsonNode as raw
     * text, while other objects fall back to their toString() as a JSON string.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
