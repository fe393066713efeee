/*
 * Reads and writes the params object of a ListRootsRequest, whose only field is _meta, an open map
 * from names to arbitrary JSON values. Each _meta value is kept as an untyped tree and written
 * back as that tree's text. Any other property inside params is skipped on decode.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListRootsRequest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for {@link ListRootsRequest.Params}.
 */
public class ListRootsRequest_ParamsCodec implements Codec<ListRootsRequest.Params> {

    /**
     * Expects the parser on START_OBJECT and returns with it on the matching END_OBJECT.
     */
    @Override
    public ListRootsRequest.Params decode(JsonParser parser) throws IOException {
        Map<String, JsonNode> _metaMap = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "_meta": {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        Map<String, JsonNode> map = new LinkedHashMap<>();

                        // Each pass reads a key and advances to its value, then readValueAsTree
                        // consumes the whole value. The next nextToken therefore reaches the
                        // following key or the closing brace of _meta.
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        // A _meta that is not an object, null included, is skipped and _metaMap
                        // stays null.
                        parser.skipChildren();
                    }
                    break;
                }
                default: {
                    parser.skipChildren();
                }
            }
        }
        return new ListRootsRequest.Params(
            _metaMap
        );
    }

    @Override
    public void encode(JsonGenerator gen, ListRootsRequest.Params value) throws IOException {
        gen.writeStartObject();
        // For example, {"_meta":{"k":[1,2]}} decodes to a one-entry map holding k and encodes back
        // as "_meta":{"k":[1,2]}. A null map leaves _meta out and gives {}.
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    /**
     * Returns null on a JSON null token, otherwise the value read as String, Boolean, Long or
     * Double, or as a JsonNode tree.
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
     * Writes the value by its runtime type, falling back to its toString as a JSON string.
     */
    @SuppressWarnings("unchecked")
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
