/*
 * Encodes and decodes a JSON-RPC notification carrying method, params and jsonrpc, where params is
 * delegated to the codec CodecRegistry returns for TaskStatusNotificationParams. decode walks the
 * top-level object field by field and hands the parser to that nested codec while it sits on the
 * params object's START_OBJECT; the nested decode consumes up to the matching END_OBJECT, so this
 * loop resumes on the next top-level field. encode writes the three properties in a fixed order.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskStatusNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskStatusNotificationParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Jackson 3 codec for {@link TaskStatusNotification}. */
public class TaskStatusNotificationCodec implements Codec<TaskStatusNotification> {
    @Override
    public TaskStatusNotification decode(JsonParser parser) throws IOException {
        String method = null;
        TaskStatusNotificationParams params = null;
        String jsonrpc = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            // A repeated key overwrites the earlier value, and keys outside the three handled ones
            // are skipped.
            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    // Only an object is passed to the nested codec; any other value, JSON null
                    // included, is skipped and params is not set from it.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(TaskStatusNotificationParams.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                default -> parser.skipChildren();
            }
        }

        return new TaskStatusNotification(method, params, jsonrpc);
    }

    @Override
    public void encode(JsonGenerator gen, TaskStatusNotification value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // The name is written before the branch, so params is always present: null becomes
        // "params": null, otherwise the nested codec writes the object in place.
        gen.writeName("params");
        if (value.params() == null) {
            gen.writeNull();
        } else {
            CodecRegistry.codecFor(TaskStatusNotificationParams.class).encode(gen, value.params());
        }
        // method and jsonrpc are passed straight to writeStringProperty with no null check.
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeEndObject();
    }

    /** Reads the current token as the given type; JSON null yields null, unknown types a tree. */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // Returns null for a JSON null whatever type is requested; otherwise the token is read by
        // the getter matching the type.
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) {
            return (T) parser.getString();
        }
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
