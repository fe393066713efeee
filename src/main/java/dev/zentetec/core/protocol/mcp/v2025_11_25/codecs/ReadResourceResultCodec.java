/*
 * Reads and writes the result of a resource read: a contents array, an optional _meta map, and any
 * other top-level keys. decode sends each array element to the codec CodecRegistry returns for
 * ResourceContents and copies _meta entries as JsonNode trees. It keeps every unrecognised key in
 * additionalProperties instead of dropping it. encode writes contents, then _meta, then the kept
 * extra keys as raw JSON, so unknown keys survive a decode and encode round trip.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ReadResourceResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceContents;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ReadResourceResultCodec implements Codec<ReadResourceResult> {

    @Override
    public ReadResourceResult decode(JsonParser parser) throws IOException {
        // JSON keys: contents, _meta
        List<ResourceContents> contentsList = null;
        Map<String,JsonNode> _metaMap = null;
        Map<String, JsonNode> additionalProperties = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "contents" -> {
                    // A contents value that is not an array is skipped and contentsList stays
                    // null, which encode then leaves out; an empty array yields an empty list.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        ArrayList<ResourceContents> list = new ArrayList<>();
                        // Each pass moves onto an element's START_OBJECT, and the nested decode
                        // must stop on its END_OBJECT, so the next pass sees either another
                        // element or END_ARRAY.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(CodecRegistry.codecFor(ResourceContents.class).decode(parser));
                        }
                        contentsList = list;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        LinkedHashMap<String,JsonNode> map = new LinkedHashMap<>();
                        // A repeated _meta key keeps only its last value, while the LinkedHashMap
                        // keeps first-seen key order.
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> {
                    // The map is created lazily, so a result with only known keys keeps
                    // additionalProperties null and encode writes nothing extra. For example
                    // {"contents":[],"x":1} gives additionalProperties {x=1}.
                    if (additionalProperties == null) additionalProperties = new LinkedHashMap<>();
                    // readValueAsTree consumes the whole value, nested or scalar, leaving the
                    // parser on its last token for the loop's next step.
                    additionalProperties.put(fieldName, parser.readValueAsTree());
                }
            }
        }
        return new ReadResourceResult(contentsList, _metaMap, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, ReadResourceResult value) throws IOException {
        gen.writeStartObject();
        // contents is left out when null.
        if (value.contents() != null) {
            gen.writeArrayPropertyStart("contents");
            for (ResourceContents item : value.contents()) {
                CodecRegistry.codecFor(ResourceContents.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.additionalProperties() != null) {
            // Extra keys are written after contents and _meta, in decode order, as each node's raw
            // JSON text, so their original position among the known keys is not kept.
            for (var entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null gives null for any type; JsonNode and unlisted types are read as a whole tree.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) { gen.writeString(s); return; }
        if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
        if (value instanceof Long l) { gen.writeNumber(l); return; }
        if (value instanceof Double d) { gen.writeNumber(d); return; }
        if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
        gen.writeString(value.toString());
    }
}
