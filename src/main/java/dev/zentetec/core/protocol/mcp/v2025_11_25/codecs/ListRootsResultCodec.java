/*
 * Converts a ListRootsResult to and from JSON token by token. decode hands each element of the
 * roots array to the Root codec from CodecRegistry and keeps _meta as raw JSON trees. It gathers
 * every other field into additionalProperties so unknown fields survive a round trip. encode
 * writes roots, then _meta, then the extra fields in the order they were read.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListRootsResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Root;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ListRootsResultCodec implements Codec<ListRootsResult> {

    @Override
    public ListRootsResult decode(JsonParser parser) throws IOException {
        List<Root> roots = null;
        Map<String, JsonNode> _meta = null;

        // Created only when an unknown field is met, so it stays null for an object with only
        // roots and _meta.
        Map<String, JsonNode> additionalProperties = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.currentName();
            parser.nextToken();
            switch (field) {
                case "roots" -> {
                    // A roots value that is not an array is skipped and roots stays null. [] gives
                    // an empty list.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        var list = new ArrayList<Root>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // Each advance lands on an element's first token. The Root codec must
                            // end on that element's last token so the next advance reaches the
                            // following element or END_ARRAY.
                            list.add(CodecRegistry.codecFor(Root.class).decode(parser));
                        }
                        roots = list;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        var map = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // Each value is read as a full tree, and a repeated key keeps its last
                            // value.
                            map.put(key, parser.readValueAsTree());
                        }
                        _meta = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> {
                    if (additionalProperties == null) additionalProperties = new LinkedHashMap<>();
                    // The whole value is kept as a tree, e.g. "x": [1, 2] is stored as an array
                    // node under x.
                    additionalProperties.put(field, parser.readValueAsTree());
                }
            }
        }
        return new ListRootsResult(roots, _meta, additionalProperties);
    }

    /**
     * roots is always written; a null or empty list gives "roots": []. _meta is left out when
     * null.
     */
    @Override
    public void encode(JsonGenerator gen, ListRootsResult value) throws IOException {
        gen.writeStartObject();
        // Combined with decode, an input with no roots property comes back out with "roots": [].
        gen.writeArrayPropertyStart("roots");
        if (value.roots() != null) {
            for (var item : value.roots()) {
                CodecRegistry.codecFor(Root.class).encode(gen, item);
            }
        }
        gen.writeEndArray();
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> __e : value._meta().entrySet()) {
                gen.writeName(__e.getKey());
                gen.writeRawValue(__e.getValue().toString());
            }
            gen.writeEndObject();
        }
        // Extra fields follow the known ones as raw JSON text from each node's toString, which the
        // generator does not escape.
        if (value.additionalProperties() != null) for (Map.Entry<String, JsonNode> e : value.additionalProperties().entrySet()) {
            gen.writeName(e.getKey());
            gen.writeRawValue(e.getValue().toString());
        }
        gen.writeEndObject();
    }

    /**
     * A JSON null returns null before any type branch. Types not listed fall through to a JsonNode
     * tree.
     */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) (Boolean) parser.getBooleanValue();
        if (type == Long.class || type == long.class) return (T) (Long) parser.getLongValue();
        if (type == Double.class || type == double.class) return (T) (Double) parser.getDoubleValue();
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Types are tested in order. An unmatched value is written as its toString in quotes, e.g. an
     * Integer 5 becomes "5".
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String) { gen.writeString((String) value); return; }
        if (value instanceof Boolean) { gen.writeBoolean((Boolean) value); return; }
        if (value instanceof Long) { gen.writeNumber((Long) value); return; }
        if (value instanceof Double) { gen.writeNumber((Double) value); return; }
        if (value instanceof JsonNode) { gen.writeRawValue(value.toString()); return; }
        gen.writeString(value.toString());
    }
}
