/*
 * Converts the form variant of elicitation params between JSON and ElicitRequestFormParams. It
 * carries string "mode" and "message" fields and a "requestedSchema" object whose top-level
 * entries are held as JSON trees. decode reads the fields in one pass and drops unknown ones.
 * encode writes them back and leaves out "mode" when it is null. ElicitRequestParamsCodec treats a
 * missing mode as the form variant, so a form decoded without "mode" re-encodes without it and
 * still decodes as a form.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitRequestFormParams;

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
        Map<String, JsonNode> requestedSchemaMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "mode" -> {
                    mode = parser.getString();
                }
                case "message" -> {
                    message = parser.getString();
                }
                case "requestedSchema" -> {
                    // Only a JSON object fills the map; any other value, including null, leaves
                    // requestedSchemaMap null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // LinkedHashMap keeps the input key order, which encode reproduces, and a
                        // repeated key keeps its last value.
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the whole value, nested objects included,
                            // so the inner loop's next token is the following key or END_OBJECT.
                            map.put(key, parser.readValueAsTree());
                        }
                        requestedSchemaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> {
                    parser.skipChildren();
                }
            }
        }
        return new ElicitRequestFormParams(mode, message, requestedSchemaMap);
    }

    @Override
    public void encode(JsonGenerator gen, ElicitRequestFormParams value) throws IOException {
        gen.writeStartObject();
        if (value.mode() != null) gen.writeStringProperty("mode", value.mode());
        gen.writeStringProperty("message", value.message());
        // requestedSchema is always written: as an object when non-null, otherwise as JSON null.
        if (value.requestedSchema() != null) {
            gen.writeObjectPropertyStart("requestedSchema");
            for (Map.Entry<String, JsonNode> entry : value.requestedSchema().entrySet()) {
                gen.writeName(entry.getKey());
                // Each entry is written as the raw JSON text of its tree, so a value like
                // {"type":"object"} goes out as that text without passing through another codec.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        } else {
            gen.writeNullProperty("requestedSchema");
        }
        gen.writeEndObject();
    }

    /**
     * Returns null for a JSON null token and otherwise reads the requested scalar, or a tree for
     * any other type.
     */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Long and Double are matched exactly, so an Integer falls through to toString and is written
     * as a JSON string.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }

}
