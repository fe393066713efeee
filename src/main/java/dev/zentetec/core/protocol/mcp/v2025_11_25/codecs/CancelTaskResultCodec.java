/*
 * Converts the result of cancelling a task between JSON and CancelTaskResult. decode picks out the
 * task fields, turns the status text into a TaskStatus with fromValue, keeps _meta as an ordered
 * map of JsonNode trees, and skips any other member. encode writes _meta first when present, then
 * the task fields, with status turned back into text through getValue.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CancelTaskResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskStatus;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class CancelTaskResultCodec implements Codec<CancelTaskResult> {
    /**
     * Expects the parser on START_OBJECT and leaves it on the matching END_OBJECT. Missing members
     * stay null, and a repeated member keeps its last value.
     */
    @Override
    public CancelTaskResult decode(JsonParser parser) throws IOException {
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
                case "_meta":
                    // _meta is kept only when it is an object. Each entry's value is read whole as
                    // a tree, and key order is preserved.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, (JsonNode) parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "taskId":
                    taskId = parser.getString();
                    break;
                case "status":
                    status = TaskStatus.fromValue(parser.getString());
                    break;
                case "statusMessage":
                    statusMessage = parser.getString();
                    break;
                case "createdAt":
                    createdAt = parser.getString();
                    break;
                case "lastUpdatedAt":
                    lastUpdatedAt = parser.getString();
                    break;
                case "ttl":
                    // ttl goes through decodeValue, so a JSON null yields a null Long, while 60000
                    // yields 60000L.
                    ttl = decodeValue(parser, Long.class);
                    break;
                case "pollInterval":
                    pollInterval = parser.getLongValue();
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        return new CancelTaskResult(_metaMap, taskId, status, statusMessage, createdAt, lastUpdatedAt, ttl, pollInterval);
    }

    /**
     * Only _meta, statusMessage and pollInterval are optional here. taskId, status, createdAt,
     * lastUpdatedAt and ttl are written on every call.
     */
    @Override
    public void encode(JsonGenerator gen, CancelTaskResult value) throws IOException {
        gen.writeStartObject();
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeStringProperty("taskId", value.taskId());
        // status must be non-null, since its wire string comes from getValue on the enum.
        gen.writeStringProperty("status", value.status().getValue());
        if (value.statusMessage() != null) {
            gen.writeStringProperty("statusMessage", value.statusMessage());
        }
        gen.writeStringProperty("createdAt", value.createdAt());
        gen.writeStringProperty("lastUpdatedAt", value.lastUpdatedAt());
        // ttl always appears in the output: a null ttl becomes "ttl": null through encodeValue
        // instead of being left out, unlike pollInterval.
        gen.writeName("ttl");
        encodeValue(gen, value.ttl());
        if (value.pollInterval() != null) {
            gen.writeNumberProperty("pollInterval", value.pollInterval().longValue());
        }
        gen.writeEndObject();
    }

    /**
     * Returns null for a JSON null token, which is how ttl keeps an explicit null.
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
