/*
 * Converts a paged task list between JSON and ListTasksResult, one field at a time. decode reads a
 * single JSON object: it hands each "tasks" element to the codec that
 * CodecRegistry.codecFor(Task.class) returns, keeps "_meta" and every unrecognised field as
 * JsonNode trees, and reads "nextCursor" through decodeValue. encode writes the known fields
 * first, in a fixed order, and the preserved extra fields last.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListTasksResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Task;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ListTasksResultCodec implements Codec<ListTasksResult> {
    @Override
    public ListTasksResult decode(JsonParser parser) throws IOException {
        List<Task> tasksList = null;
        Map<String, JsonNode> _metaMap = null;
        String nextCursor = null;
        Map<String, JsonNode> additionalProperties = null; 
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
            case "tasks": {
                // A value that is not an array, such as null, is skipped and leaves tasksList
                // null. skipChildren passes over a whole container and does nothing on a scalar.
                if (parser.currentToken() == JsonToken.START_ARRAY) {
                    java.util.ArrayList<Task> list = new java.util.ArrayList<>();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // The Task codec must consume the element through its last token;
                        // otherwise the END_ARRAY check would misfire.
                        list.add(CodecRegistry.codecFor(Task.class).decode(parser));
                    }
                    tasksList = list;
                } else {
                    parser.skipChildren();
                }
                break;
            }
            case "_meta": {
                if (parser.currentToken() == JsonToken.START_OBJECT) {
                    // LinkedHashMap keeps input key order, so encode writes the keys back in the
                    // same order. A repeated key keeps its last value.
                    Map<String, JsonNode> map = new java.util.LinkedHashMap<>();
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String key = parser.currentName();
                        parser.nextToken();
                        map.put(key, parser.readValueAsTree());
                    }
                    _metaMap = map;
                } else {
                    parser.skipChildren();
                }
                break;
            }
            case "nextCursor": nextCursor = decodeValue(parser, String.class); break;
                default: {
                    // The map is created only when the first unknown field appears. Known names
                    // never reach this branch, so extras cannot repeat those keys on encode.
                    if (additionalProperties == null) additionalProperties = new java.util.LinkedHashMap<>();
                    additionalProperties.put(fieldName, parser.readValueAsTree());
                    break;
                }
            }
        }
        return new ListTasksResult(tasksList, _metaMap, nextCursor, additionalProperties);
    }
    @Override
    public void encode(JsonGenerator gen, ListTasksResult value) throws IOException {
        gen.writeStartObject();
        gen.writeArrayPropertyStart("tasks");
        // value.tasks() is iterated without a null check, so it must be non-null. An empty list
        // writes "tasks":[].
        for (Task item : value.tasks()) {
            CodecRegistry.codecFor(Task.class).encode(gen, item);
        }
        gen.writeEndArray();
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.nextCursor() != null) {
            gen.writeStringProperty("nextCursor", value.nextCursor());
        }
        if (value.additionalProperties() != null) {
            // Extras are written after the known fields, so {"x":1,"tasks":[]} re-encodes as
            // {"tasks":[],"x":1}.
            for (Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }
    /**
     * VALUE_NULL gives null for every type, and any type not listed falls back to a JsonNode tree.
     */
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
     * Any type not listed, such as Integer, is written as its toString inside a JSON string, so 5
     * becomes "5".
     */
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
