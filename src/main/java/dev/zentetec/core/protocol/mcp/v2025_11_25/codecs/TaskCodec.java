/*
 * Converts a Task to and from a JSON object by walking tokens directly: decode gathers each known
 * field into a local and builds the record once the closing brace is reached, and encode writes
 * the fields back in a fixed order. The two static helpers serve only ttl, the one field that
 * round-trips an explicit JSON null. decode expects the parser on the object's START_OBJECT and
 * leaves it on the matching END_OBJECT, so an enclosing codec can carry on with its own fields
 * after the call.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Task;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskStatus;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Jackson 3 codec for {@link Task}. */
public class TaskCodec implements Codec<Task> {
    @Override
    public Task decode(JsonParser parser) throws IOException {
        String taskId = null;
        TaskStatus status = null;
        String statusMessage = null;
        String createdAt = null;
        String lastUpdatedAt = null;
        Long ttl = null;
        Long pollInterval = null;

        // Each pass advances onto a field name or the closing brace, reads the name, then advances
        // again so the switch sees the value token.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "taskId" -> taskId = parser.getString();
                case "status" -> status = TaskStatus.fromValue(parser.getString());
                case "statusMessage" -> statusMessage = parser.getString();
                case "createdAt" -> createdAt = parser.getString();
                case "lastUpdatedAt" -> lastUpdatedAt = parser.getString();
                // Going through decodeValue means a JSON null yields a null ttl, while "ttl":
                // 30000 yields 30000L.
                case "ttl" -> ttl = decodeValue(parser, Long.class);
                case "pollInterval" -> pollInterval = parser.getLongValue();
                // Unknown fields are skipped whole: for an object or array value skipChildren
                // moves to its matching end token, and for a scalar it does nothing, so the next
                // pass lands on a field name again.
                default -> parser.skipChildren();
            }
        }

        return new Task(taskId, status, statusMessage, createdAt, lastUpdatedAt, ttl, pollInterval);
    }

    @Override
    public void encode(JsonGenerator gen, Task value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("taskId", value.taskId());
        gen.writeStringProperty("status", value.status().getValue());
        if (value.statusMessage() != null) {
            gen.writeStringProperty("statusMessage", value.statusMessage());
        }
        gen.writeStringProperty("createdAt", value.createdAt());
        gen.writeStringProperty("lastUpdatedAt", value.lastUpdatedAt());
        // ttl is written even when null, as "ttl": null via encodeValue, whereas statusMessage and
        // pollInterval are left out when null.
        gen.writeName("ttl");
        encodeValue(gen, value.ttl());
        if (value.pollInterval() != null) {
            gen.writeNumberProperty("pollInterval", value.pollInterval());
        }
        gen.writeEndObject();
    }

    /** Reads the current token as the given type; JSON null yields null, unknown types a tree. */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) {
            return (T) parser.getString();
        }
        // Boolean, Long and Double, boxed or primitive, go to the matching typed getter; any other
        // type falls to readValueAsTree and the tree is cast to T.
        if (type != Boolean.class && type != boolean.class) {
            if (type != Long.class && type != long.class) {
                if (type != Double.class && type != double.class) {
                    if (type == JsonNode.class) {
                        return (T) parser.readValueAsTree();
                    }
                    return (T) parser.readValueAsTree();
                }
                return (T) Double.valueOf(parser.getDoubleValue());
            }
            return (T) Long.valueOf(parser.getLongValue());
        }
        return (T) Boolean.valueOf(parser.getBooleanValue());
    }

    /** Writes a value by its runtime type; null becomes JSON null, unknown types their string form. */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) {
            gen.writeString(s);
            return;
        }
        if (value instanceof Boolean b) {
            gen.writeBoolean(b);
            return;
        }
        if (value instanceof Long l) {
            gen.writeNumber(l.longValue());
            return;
        }
        if (value instanceof Double d) {
            gen.writeNumber(d.doubleValue());
            return;
        }
        if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
            return;
        }
        gen.writeString(value.toString());
    }
}
