/*
 * Converts the parameters of a tool call to and from JSON with streaming calls. decode starts on
 * the params object's START_OBJECT. It gathers name, requestState, a task object decoded by the
 * TaskMetadata codec from CodecRegistry, and three free-form objects, arguments, inputResponses
 * and _meta, each held as a key-ordered map of JSON trees. It stops on the params END_OBJECT,
 * which lets CallToolRequestCodec carry on with its own fields. encode writes name on every call
 * and each other field only when non-null, copying map values out as raw JSON text.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CallToolRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskMetadata;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for CallToolRequestParams.
 */
public class CallToolRequestParamsCodec implements Codec<CallToolRequestParams> {

    @Override
    public CallToolRequestParams decode(JsonParser parser) throws IOException {
        // Each local stays null when its field is absent and, for the four object-valued fields,
        // also when the value given is not a JSON object.
        String name = null;
        Map<String, JsonNode> arguments = null;
        Map<String, JsonNode> inputResponses = null;
        String requestState = null;
        Map<String, JsonNode> meta = null;
        TaskMetadata task = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "name" -> name = parser.getString();
                case "arguments" -> {
                    // The three map fields are read the same way: walk key/value pairs to the
                    // inner END_OBJECT, storing each value as a tree. For example {"x":1,"y":[2]}
                    // gives keys x then y holding 1 and [2]; a repeated key keeps its first
                    // position in the LinkedHashMap but its last value.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        arguments = map;
                    } else {
                        // An arguments value given as null or an array is skipped whole rather
                        // than failing, leaving the field null.
                        parser.skipChildren();
                    }
                }
                case "inputResponses" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        inputResponses = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "requestState" -> requestState = parser.getString();
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        meta = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "task" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // The nested decode returns with the parser on the task's END_OBJECT, so
                        // the loop's next nextToken reads the following field name.
                        task = CodecRegistry.codecFor(TaskMetadata.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                // Unknown keys are skipped whole, nested objects and arrays included.
                default -> parser.skipChildren();
            }
        }
        return new CallToolRequestParams(name, arguments, inputResponses, requestState, meta, task);
    }

    @Override
    public void encode(JsonGenerator gen, CallToolRequestParams value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("name", value.name());
        // An empty map is still written as {} because only null is tested. A null map drops the
        // key, so input {"name":"t","arguments":null} re-encodes as {"name":"t"}.
        if (value.arguments() != null) {
            gen.writeObjectPropertyStart("arguments");
            for (Map.Entry<String, JsonNode> entry : value.arguments().entrySet()) {
                gen.writeName(entry.getKey());
                // Each node's toString() text is written as-is through writeRawValue, with no
                // re-serialising.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.inputResponses() != null) {
            gen.writeObjectPropertyStart("inputResponses");
            for (Map.Entry<String, JsonNode> entry : value.inputResponses().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.requestState() != null) {
            gen.writeStringProperty("requestState", value.requestState());
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.task() != null) {
            // The name is written here because the nested encode emits only the task object
            // itself.
            gen.writeName("task");
            CodecRegistry.codecFor(TaskMetadata.class).encode(gen, value.task());
        }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null gives null for any requested type; JsonNode and unlisted types read the whole
        // value as a tree.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        // Any other type is read as a JSON tree
        return (T) parser.readValueAsTree();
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
            // Unlisted types are written as JSON strings of toString(), so an Integer 2 becomes
            // "2".
            gen.writeString(value.toString());
        }
    }
}
