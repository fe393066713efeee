/*
 * Reads and writes the JSON object for a tool call: its type, id and name, an input object and an
 * optional _meta. Decode scans fields into locals and builds ToolUseContent when END_OBJECT is
 * reached. Both input and _meta are collected as ordered key-to-tree maps so argument values of
 * any shape survive unchanged, and encode writes those trees back as raw JSON. Unknown fields are
 * skipped, and decode expects to start on the object's START_OBJECT and stops on its END_OBJECT.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolUseContent;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ToolUseContentCodec implements Codec<ToolUseContent> {
    @Override
    public ToolUseContent decode(JsonParser parser) throws IOException {
        String type = null;
        String id = null;
        String name = null;
        Map<String, JsonNode> inputMap = null;
        Map<String, JsonNode> _metaMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Moves from the field name onto its value, so each case starts on the value's first
            // token.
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
                    // Only an object becomes a map; any other value, JSON null included, is
                    // skipped and inputMap stays null, while {} gives an empty map.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the whole value, nested containers
                            // included, leaving the parser on its last token so the next nextToken
                            // reaches the next key or the closing brace.
                            JsonNode value = parser.readValueAsTree();
                            map.put(key, value);
                        }
                        inputMap = map;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "_meta":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // Built the same way as input: trees in arrival order, with a repeated key
                        // keeping its last value.
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            JsonNode value = parser.readValueAsTree();
                            map.put(key, value);
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                default:
                    // Skips the value of an unknown field, whether scalar, object or array.
                    parser.skipChildren();
            }
        }
        return new ToolUseContent(type, id, name, inputMap, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, ToolUseContent value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        gen.writeStringProperty("id", value.id());
        gen.writeStringProperty("name", value.name());
        // input is written as an object on every call, even when empty, while _meta below is left
        // out when null; keys come out in the map's iteration order, which for a decoded map is
        // the original order.
        gen.writeObjectPropertyStart("input");
        for (Map.Entry<String, JsonNode> entry : value.input().entrySet()) {
            gen.writeName(entry.getKey());
            // Raw writing puts the tree's JSON text straight into the output, so a value such as
            // {"n":1} stays an object rather than becoming a quoted string.
            gen.writeRawValue(entry.getValue().toString());
        }
        gen.writeEndObject();
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == tools.jackson.databind.JsonNode.class) return (T) parser.readValueAsTree();
        // For complex/union types just collect the raw value
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes by runtime type, with a JsonNode as raw JSON text and any unlisted type as its
     * toString text in quotes.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof tools.jackson.databind.JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
