/*
 * Reads and writes a CreateTaskResult JSON object. task goes through the Task codec from
 * CodecRegistry, and _meta is kept as a map of trees. Every other property is kept as a tree in
 * additionalProperties, so it is written back out. decode expects the parser on the object's
 * START_OBJECT and leaves it on the matching END_OBJECT, and it relies on the same rule when it
 * calls the Task codec.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CreateTaskResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Task;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class CreateTaskResultCodec implements Codec<CreateTaskResult> {

    @Override
    public CreateTaskResult decode(JsonParser parser) throws IOException {
        Task task = null;
        Map<String, JsonNode> _metaMap = null;
        Map<String, JsonNode> additionalProperties = null;

        // Each pass reads a name, then steps onto its value; every branch must end on that value's
        // last token so the next nextToken finds the following name or END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "task" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        task = CodecRegistry.codecFor(Task.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // Keys keep their input order for writing; a repeated key keeps its first
                        // position but takes its last value.
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            JsonNode value = parser.readValueAsTree();
                            map.put(key, value);
                        }
                        _metaMap = map;
                    } else {
                        // A _meta value that is not an object is passed over whole, and _meta
                        // stays null.
                        parser.skipChildren();
                    }
                }
                default -> {
                    // The map is created only at the first unknown property, so an object holding
                    // just task and _meta decodes with null here, not an empty map.
                    if (additionalProperties == null) {
                        additionalProperties = new LinkedHashMap<>();
                    }
                    JsonNode value = parser.readValueAsTree();
                    additionalProperties.put(fieldName, value);
                }
            }
        }

        return new CreateTaskResult(task, _metaMap, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, CreateTaskResult value) throws IOException {
        gen.writeStartObject();
        
        gen.writeName("task");
        CodecRegistry.codecFor(Task.class).encode(gen, value.task());

        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }

        if (value.additionalProperties() != null) {
            // Extra properties follow task and _meta, so a round trip reorders them:
            // {"x":1,"task":{...}} is written back as {"task":{...},"x":1}.
            for (var entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }

        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null gives null for any type. Otherwise the requested type picks the read: Long on
        // token 42 gives 42L, and JsonNode or any other type reads a tree.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        // Only Long and Double are written as numbers, so an Integer 5 falls to the last branch
        // and goes out as the string "5"; a JsonNode is written raw.
        if (value == null) gen.writeNull();
        else if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
