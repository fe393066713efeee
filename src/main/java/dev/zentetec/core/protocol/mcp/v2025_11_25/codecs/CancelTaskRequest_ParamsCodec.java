/*
 * Converts the params object of a task-cancel request, which carries only a taskId, between JSON
 * and CancelTaskRequest.Params. decode expects the parser on the object's START_OBJECT, keeps the
 * last taskId seen and skips every other member. encode always writes a single taskId property.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CancelTaskRequest;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class CancelTaskRequest_ParamsCodec implements Codec<CancelTaskRequest.Params> {
    @Override
    public CancelTaskRequest.Params decode(JsonParser parser) throws IOException {
        String taskId = null;
        // Each name is followed by nextToken to reach its value. skipChildren passes over a nested
        // unknown member such as {"a":{"b":1}} whole, so the loop resumes at the next name.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "taskId":
                    // If taskId is absent, the record gets null.
                    taskId = parser.getString();
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        return new CancelTaskRequest.Params(taskId);
    }

    @Override
    public void encode(JsonGenerator gen, CancelTaskRequest.Params value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("taskId", value.taskId());
        gen.writeEndObject();
    }

    /**
     * Maps a JSON null token to null and otherwise reads the token as the requested type, or as a
     * tree for any other class.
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
