/*
 * Round-trips a result object whose only named member is an optional _meta object, while keeping
 * every other top-level key instead of dropping it. Decoding puts _meta entries into one ordered
 * map and every other key into a second ordered map of trees. Encoding writes _meta first and then
 * the extra keys flat at the top level, so unknown content survives a decode and re-encode in its
 * original order.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.EmptyResult;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class EmptyResultCodec implements Codec<EmptyResult> {

    @Override
    public EmptyResult decode(JsonParser parser) throws IOException {
        Map<String, JsonNode> _metaMap = null;
        Map<String, JsonNode> additionalProperties = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "_meta" -> {
            // Only an object _meta is kept as a map. Its values are read as whole trees, so nested
            // objects stay intact.
            if (parser.currentToken() == JsonToken.START_OBJECT) {
                Map<String, JsonNode> map = new LinkedHashMap<>();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String key = parser.currentName();
                    parser.nextToken();
                    map.put(key, parser.readValueAsTree());
                }
                _metaMap = map;
            } else {
                // A non-object _meta is consumed and dropped rather than stored among the extra
                // keys.
                parser.skipChildren();
            }
        }
// Any other key is kept. The map is created lazily, so {} or an object with only _meta decodes
// with null additionalProperties and encodes back without extras. For example, {"a":1} gives a map
// holding a to 1.
default -> {
                if (additionalProperties == null) {
                    additionalProperties = new LinkedHashMap<>();
                }
                additionalProperties.put(fieldName, parser.readValueAsTree());
            }
                
            }

        }

        return new EmptyResult(_metaMap, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, EmptyResult value) throws IOException {
        gen.writeStartObject();
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (java.util.Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        // Extra keys go after _meta at the same level. additionalProperties must not hold a _meta
        // key, or that name is written twice; decode never puts one there.
        if (value.additionalProperties() != null) {
            for (java.util.Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }

    /**
     * JSON null maps to null. A requested type outside the four scalar kinds falls through to a
     * JsonNode tree.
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
        // Complex types - decode to JsonNode for flexibility
        return (T) parser.readValueAsTree();
    }


    /**
     * Maps a Java value to one JSON value: native forms for null, String, Boolean, Long and
     * Double, raw text for JsonNode, and a quoted toString for anything else.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) {
            gen.writeString(s);
            return;
        }
        if (value instanceof Boolean b) {
            gen.writeBoolean(b);
            return;
        }
        if (value instanceof Long l) {
            gen.writeNumber(l);
            return;
        }
        if (value instanceof Double d) {
            gen.writeNumber(d);
            return;
        }
        if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
            return;
        }
        // For complex types, convert to string representation
        gen.writeString(value.toString());
    }

}
