/*
 * Maps TaskStatusNotificationParams to and from JSON: the task fields mirror the Task encoding,
 * plus an optional _meta object kept as an ordered map of raw JSON trees. decode expects the
 * parser on START_OBJECT and ends on the matching END_OBJECT, which is what lets the notification
 * codec resume its own loop after delegating here. encode writes _meta first when present, then
 * the task fields in a fixed order; ttl goes through the static helpers so that a null survives as
 * an explicit JSON null.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskStatus;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskStatusNotificationParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Jackson 3 codec for {@link TaskStatusNotificationParams}. */
public class TaskStatusNotificationParamsCodec implements Codec<TaskStatusNotificationParams> {
    @Override
    public TaskStatusNotificationParams decode(JsonParser parser) throws IOException {
        // Stays null unless _meta arrives as a JSON object, letting encode tell an absent _meta
        // from an empty one.
        Map<String, JsonNode> _metaMap = null;
        String taskId = null;
        TaskStatus status = null;
        String statusMessage = null;
        String createdAt = null;
        String lastUpdatedAt = null;
        Long ttl = null;
        Long pollInterval = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // Insertion order is kept, so entries are written back in the order they
                        // were read; a repeated key keeps its first position but takes the later
                        // value.
                        var map = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // Each value, scalar or nested, is parsed into a tree, which leaves
                            // the parser on the value's last token so the next nextToken lands on
                            // a key or the closing brace.
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "taskId" -> taskId = parser.getString();
                case "status" -> status = TaskStatus.fromValue(parser.getString());
                case "statusMessage" -> statusMessage = parser.getString();
                case "createdAt" -> createdAt = parser.getString();
                case "lastUpdatedAt" -> lastUpdatedAt = parser.getString();
                // A JSON null gives a null ttl; a number such as 60000 gives 60000L.
                case "ttl" -> ttl = decodeValue(parser, Long.class);
                case "pollInterval" -> pollInterval = parser.getLongValue();
                default -> parser.skipChildren();
            }
        }

        return new TaskStatusNotificationParams(
                _metaMap, taskId, status, statusMessage, createdAt, lastUpdatedAt, ttl, pollInterval);
    }

    @Override
    public void encode(JsonGenerator gen, TaskStatusNotificationParams value) throws IOException {
        gen.writeStartObject();
        // Entries are written as raw JSON from each tree's string form, so a value like {"a": [1,
        // 2]} goes out with the same structure.
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeStringProperty("taskId", value.taskId());
        gen.writeStringProperty("status", value.status().getValue());
        if (value.statusMessage() != null) {
            gen.writeStringProperty("statusMessage", value.statusMessage());
        }
        gen.writeStringProperty("createdAt", value.createdAt());
        gen.writeStringProperty("lastUpdatedAt", value.lastUpdatedAt());
        // ttl is always emitted, as a number or as null, while statusMessage and pollInterval are
        // omitted when null.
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
        // Boolean, Long and Double classes, boxed or primitive, select the typed getter; anything
        // else is read as a tree and cast to T.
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
