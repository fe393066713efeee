/*
 * Converts a tool use content block, with type, id, name, an input object and optional _meta,
 * between JSON and ToolUseContent. decode collects each property into a local and builds the
 * record at the closing brace. The input and _meta objects are copied member by member into
 * insertion-ordered maps of JsonNode trees. encode writes the three strings and input
 * unconditionally and _meta only when present, emitting each stored tree as raw JSON text.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolUseContent;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolUseContent} model.
 */
public class ToolUseContentCodec implements Codec<ToolUseContent> {

    @Override
    public ToolUseContent decode(JsonParser parser) throws IOException {
        String type = null;
        String id = null;
        String name = null;
        Map<String, JsonNode> inputMap = null;
        Map<String, JsonNode> _metaMap = null;

        // The caller leaves the parser on START_OBJECT. Any property not named below is skipped,
        // and a property given twice keeps its second value.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "type":
                    type = parser.getString();
                    break;
                case "id":
                    id = parser.getString();
                    break;
                case "name":
                    name = parser.getString();
                    break;
                case "input":
                    // Only an object becomes a map, and {} gives an empty map. A JSON null, array
                    // or scalar is skipped, and inputMap stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the member's value whatever its depth, so
                            // {"q":{"x":[1]}} stores one entry, q, holding the nested object.
                            map.put(key, parser.readValueAsTree());
                        }
                        inputMap = map;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "_meta":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }

        return new ToolUseContent(type, id, name, inputMap, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, ToolUseContent value) throws IOException {
        gen.writeStartObject();
        // type, id and name are written even when null; only _meta is conditional.
        gen.writeStringProperty("type", value.type());
        gen.writeStringProperty("id", value.id());
        gen.writeStringProperty("name", value.name());
        // input is written without a null check, so value.input() must be non-null before encode
        // is called.
        gen.writeObjectPropertyStart("input");
        // Encoding map of JsonNode directly
        for (var entry : value.input().entrySet()) {
            gen.writeName(entry.getKey());
            // writeRawValue emits the node's toString JSON text as the member value, bypassing the
            // generator's own value writers.
            gen.writeRawValue(entry.getValue().toString());
        }
        gen.writeEndObject();
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            // Encoding map of JsonNode directly
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    /**
     * A JSON null yields null whatever type is asked for. String, Boolean, Long and Double use the
     * parser's scalar getters, and anything else, including JsonNode, is read as a tree.
     */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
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
