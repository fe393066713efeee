/*
 * Turns a JSON object into a ToolExecution and back, handling only its taskSupport string. decode
 * walks the properties in order, and encode writes them back, leaving taskSupport out when it is
 * null. The static decodeValue and encodeValue helpers convert one JSON value to or from String,
 * Boolean, Long, Double or JsonNode.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolExecution;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolExecution} model.
 */
public class ToolExecutionCodec implements Codec<ToolExecution> {

    @Override
    public ToolExecution decode(JsonParser parser) throws IOException {
        String taskSupport = null;

        // The parser must sit on the object's START_OBJECT. Each pass lands on a property name,
        // and the loop stops at the matching END_OBJECT. A repeated property overwrites the
        // earlier one.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "taskSupport":
                    taskSupport = parser.getString();
                    break;
                default:
                    // skipChildren jumps past a nested object or array and does nothing for a
                    // scalar, so unknown properties of any shape are dropped without breaking the
                    // walk.
                    parser.skipChildren();
                    break;
            }
        }

        return new ToolExecution(taskSupport);
    }

    @Override
    public void encode(JsonGenerator gen, ToolExecution value) throws IOException {
        gen.writeStartObject();
        if (value.taskSupport() != null) {
            gen.writeStringProperty("taskSupport", value.taskSupport());
        }
        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // A JSON null gives null for every requested type; otherwise a number 42 read with
        // Long.class, for example, gives 42L.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) (Boolean) parser.getBooleanValue();
        if (type == Long.class || type == long.class) return (T) (Long) parser.getLongValue();
        if (type == Double.class || type == double.class) return (T) (Double) parser.getDoubleValue();
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree(); // Fallback
    }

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
            gen.writeString(value.toString()); // Fallback
        }
    }
}
