/*
 * Reads and writes a one-field object holding a taskId string. decode keeps taskId and skips every
 * other key, and encode writes back only taskId, so unknown keys are lost in a round trip.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.RelatedTaskMetadata;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class RelatedTaskMetadataCodec implements Codec<RelatedTaskMetadata> {

    @Override
    public RelatedTaskMetadata decode(JsonParser parser) throws IOException {
        // JSON keys: taskId
        String taskId = null;
        // The parser must be on the object's START_OBJECT, and the loop ends on its END_OBJECT,
        // leaving the parser there for any enclosing codec.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "taskId" -> taskId = parser.getString();
                // skipChildren jumps past an object or array value to its closing token and leaves
                // a scalar in place, so the next loop step lands on the next key.
                default -> parser.skipChildren();
            }
        }
        // taskId is null when the key is absent.
        return new RelatedTaskMetadata(taskId);
    }

    @Override
    public void encode(JsonGenerator gen, RelatedTaskMetadata value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("taskId", value.taskId());
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null returns null before the type is checked, so a null maps to null for every
        // requested type.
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
