/*
 * Converts a ListResourcesResult to and from JSON token by token. decode hands each element of the
 * resources array to the Resource codec from CodecRegistry, keeps _meta as raw JSON trees and
 * reads nextCursor as a string. It collects every other field into additionalProperties, so
 * unknown fields survive a round trip. encode writes the known fields first and then the extra
 * fields in the order they were read.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListResourcesResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Resource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ListResourcesResultCodec implements Codec<ListResourcesResult> {

    @Override
    public ListResourcesResult decode(JsonParser parser) throws IOException {
        List<Resource> resources = null;
        Map<String, JsonNode> _meta = null;
        String nextCursor = null;

        // Created only when the first unknown field appears, so it stays null for an object that
        // holds only known fields.
        Map<String, JsonNode> additionalProperties = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.currentName();
            parser.nextToken();
            switch (field) {
                case "resources" -> {
                    // A resources value that is not an array is skipped and resources stays null,
                    // while [] yields an empty list.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        var list = new ArrayList<Resource>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // The advance moves onto an element's first token. The Resource codec
                            // must leave the parser on that element's last token so the next
                            // advance reaches the following element or END_ARRAY.
                            list.add(CodecRegistry.codecFor(Resource.class).decode(parser));
                        }
                        resources = list;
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
                            map.put(key, parser.readValueAsTree());
                        }
                        _meta = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                // A JSON null cursor decodes to null, so on encode the property is left out
                // instead of being written as null.
                case "nextCursor" -> nextCursor = decodeValue(parser, String.class);
                default -> {
                    if (additionalProperties == null) additionalProperties = new LinkedHashMap<>();
                    // The whole value tree is kept, e.g. "extra": {"a": 1} is stored as an object
                    // node under the key extra.
                    additionalProperties.put(field, parser.readValueAsTree());
                }
            }
        }
        return new ListResourcesResult(resources, _meta, nextCursor, additionalProperties);
    }

    /**
     * An empty list gives "resources": []. resources, _meta and nextCursor are left out when
     * null.
     */
    @Override
    public void encode(JsonGenerator gen, ListResourcesResult value) throws IOException {
        gen.writeStartObject();
        if (value.resources() != null) {
            gen.writeArrayPropertyStart("resources");
            for (var item : value.resources()) {
                CodecRegistry.codecFor(Resource.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> __e : value._meta().entrySet()) {
                gen.writeName(__e.getKey());
                gen.writeRawValue(__e.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.nextCursor() != null) gen.writeStringProperty("nextCursor", value.nextCursor());
        // Extra fields come after the known ones as raw JSON text from each node's toString, which
        // the generator does not escape.
        if (value.additionalProperties() != null) for (Map.Entry<String, JsonNode> e : value.additionalProperties().entrySet()) {
            gen.writeName(e.getKey());
            gen.writeRawValue(e.getValue().toString());
        }
        gen.writeEndObject();
    }

    /**
     * A JSON null returns null before any type branch. For String the token's text is returned as
     * is.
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
     * Types are tested in order. Anything unmatched is written as its toString in quotes, e.g. an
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
