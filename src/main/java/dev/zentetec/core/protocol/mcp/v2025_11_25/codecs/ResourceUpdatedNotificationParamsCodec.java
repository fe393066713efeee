/*
 * Converts resource-updated notification parameters between JSON objects and
 * ResourceUpdatedNotificationParams records using Jackson's streaming parser and generator. decode
 * walks the fields of one object, keeping uri and copying each _meta entry as a JsonNode tree.
 * encode writes the same two properties back, with _meta entries emitted as raw JSON text. Two
 * static helpers map single values to and from the scalar types and JsonNode.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceUpdatedNotificationParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ResourceUpdatedNotificationParamsCodec implements Codec<ResourceUpdatedNotificationParams> {

    /**
     * The parser must sit on the object's START_OBJECT. Each pass reads one field name, steps onto
     * its value and handles it. The loop stops on the matching END_OBJECT, where the parser is
     * left for the caller. Field order in the input does not matter.
     */
    @Override
    public ResourceUpdatedNotificationParams decode(JsonParser parser) throws IOException {
        String uri = null;
        Map<String, JsonNode> _metaMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "uri" -> uri = parser.getString();
                case "_meta" -> {
                    // Only an object value fills the map. Any other value, such as null or an
                    // array, is skipped and _meta stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        var map = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            var key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the whole value, so the next nextToken
                            // lands on the following key. A repeated key overwrites the earlier
                            // value but keeps its first position in the LinkedHashMap.
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                // Unknown fields are ignored: skipChildren jumps past a nested object or array and
                // does nothing on a scalar.
                default -> parser.skipChildren();
            }
        }
        return new ResourceUpdatedNotificationParams(uri, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, ResourceUpdatedNotificationParams value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("uri", value.uri());
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // The value is the JsonNode's toString() text written unchanged, so a node such as
                // {"a":1} reappears as that same JSON.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    /**
     * A JSON null yields null for every requested type. Otherwise the target class picks the typed
     * read, and any class not listed falls back to a JsonNode tree.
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
     * Writes null, String, Boolean, Long and Double values with typed calls and a JsonNode as raw
     * JSON. Any other type is written as the string of its toString(), so an Integer 5 becomes
     * "5".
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
