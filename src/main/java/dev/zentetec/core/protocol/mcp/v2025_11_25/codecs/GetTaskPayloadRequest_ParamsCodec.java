/*
 * Converts the parameters of a task-payload request, a single taskId, between JSON and
 * GetTaskPayloadRequest.Params; every other field is skipped on decode.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetTaskPayloadRequest;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class GetTaskPayloadRequest_ParamsCodec implements Codec<GetTaskPayloadRequest.Params> {

    @Override
    public GetTaskPayloadRequest.Params decode(JsonParser parser) throws IOException {
        String taskId = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "taskId" -> {
                    taskId = parser.getString();
                }
                default -> parser.skipChildren();
            }
        }
        return new GetTaskPayloadRequest.Params(taskId);
    }

    @Override
    public void encode(JsonGenerator gen, GetTaskPayloadRequest.Params value) throws IOException {
        gen.writeStartObject();
        // taskId is always written with no null check, so the object always has exactly this one
        // property.
        gen.writeStringProperty("taskId", value.taskId());
        gen.writeEndObject();
    }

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
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes by runtime type and falls back to a toString string for types such as Integer, so
     * Integer 5 becomes "5".
     */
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
