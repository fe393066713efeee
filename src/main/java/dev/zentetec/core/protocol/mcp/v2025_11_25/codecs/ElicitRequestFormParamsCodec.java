/*
 * Reads and writes the form variant of elicitation request params: mode, message, a
 * requestedSchema, _meta as a map of trees, and task through the TaskMetadata codec from
 * CodecRegistry. Unknown properties are skipped on decode. On encode, message and requestedSchema
 * are always written, while mode, _meta and task appear only when non-null.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequestFormParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskMetadata;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ElicitRequestFormParamsCodec implements Codec<ElicitRequestFormParams> {

    @Override
    public ElicitRequestFormParams decode(JsonParser parser) throws IOException {
        String mode = null;
        String message = null;
        JsonNode requestedSchema = null;
        Map<String, JsonNode> _metaMap = null;
        TaskMetadata task = null;

        // Runs from the START_OBJECT the caller leaves it on to the matching END_OBJECT; each
        // branch must end on its value's last token so the loop stays in step.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "mode" -> { mode = parser.getString(); }
                case "message" -> { message = parser.getString(); }
                // requestedSchema is kept as a tree of the whole value. It is not mapped to a model.
                case "requestedSchema" -> { requestedSchema = parser.readValueAsTree(); }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // The _meta keys keep their input order; a repeated key takes its last
                        // value at its first position.
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            JsonNode value = parser.readValueAsTree();
                            map.put(key, value);
                        }
                        _metaMap = map;
                    } else {
                        // A _meta that is not an object, such as a string or null, leaves _metaMap
                        // null.
                        parser.skipChildren();
                    }
                }
                case "task" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // The nested codec consumes the task object through its END_OBJECT, so the
                        // loop continues after it.
                        task = CodecRegistry.codecFor(TaskMetadata.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> {
                    // Unknown properties, objects and arrays included, are passed over and not
                    // kept.
                    parser.skipChildren();
                }
            }
        }

        return new ElicitRequestFormParams(mode, message, requestedSchema, _metaMap, task);
    }

    @Override
    public void encode(JsonGenerator gen, ElicitRequestFormParams value) throws IOException {
        gen.writeStartObject();
        
        // mode is left out when null, so a form decoded without mode is written without it;
        // ElicitRequestParamsCodec reads a missing mode as "form", so the output still decodes to
        // this type.
        if (value.mode() != null) {
            gen.writeStringProperty("mode", value.mode());
        }
        
        gen.writeStringProperty("message", value.message());
        
        // requestedSchema is always named, so a missing schema goes out as "requestedSchema":
        // null.
        gen.writeName("requestedSchema");
        // Written raw, so the tree's text goes out as the same JSON value rather than a quoted
        // string.
        if (value.requestedSchema() != null) {
            gen.writeRawValue(value.requestedSchema().toString());
        } else {
            gen.writeNull();
        }

        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }

        // task is left out when null rather than written as null.
        if (value.task() != null) {
            gen.writeName("task");
            CodecRegistry.codecFor(TaskMetadata.class).encode(gen, value.task());
        }

        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null gives null whatever the type; other tokens are read by the requested type,
        // with a tree as the fallback.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) gen.writeNull();
        else if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
