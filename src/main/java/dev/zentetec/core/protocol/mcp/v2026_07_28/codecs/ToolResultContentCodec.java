/*
 * Reads and writes the JSON object for a tool result. Decode walks the object's fields one token
 * at a time into local variables and builds a ToolResultContent once the closing brace is reached,
 * while encode writes the same field names back. Nested content blocks go through the ContentBlock
 * codec from CodecRegistry, and structuredContent and the _meta values are held as JSON trees, so
 * their shape is kept as it arrived. Unknown fields are skipped, and a container field that is
 * missing or of the wrong shape is left null. Decode expects the parser on the object's
 * START_OBJECT and leaves it on the matching END_OBJECT.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ContentBlock;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolResultContent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ToolResultContentCodec implements Codec<ToolResultContent> {
    @Override
    public ToolResultContent decode(JsonParser parser) throws IOException {
        String type = null;
        String toolUseId = null;
        List<ContentBlock> contentList = null;
        JsonNode structuredContent = null;
        Boolean isError = null;
        Map<String, JsonNode> _metaMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Moves from the field name onto its value, so every case starts on the value's first
            // token and must finish on its last token, or the loop's next nextToken would read a
            // value where a field name is expected.
            parser.nextToken();
            switch (fieldName) {
                case "type":
                    type = parser.getString();
                    break;
                case "toolUseId":
                    toolUseId = parser.getString();
                    break;
                case "content":
                    // Only an array is read; for null or any other shape skipChildren steps over
                    // the value, so contentList stays null just as if the field were absent.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<ContentBlock> list = new ArrayList<>();
                        // Each nextToken lands on one element's first token, which the
                        // ContentBlock codec consumes through its end; an empty array gives an
                        // empty list rather than null.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(CodecRegistry.codecFor(ContentBlock.class).decode(parser));
                        }
                        contentList = list;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "structuredContent":
                    structuredContent = decodeValue(parser, JsonNode.class);
                    break;
                case "isError":
                    // A JSON null gives null through decodeValue, so encode later leaves isError
                    // out instead of writing false.
                    isError = decodeValue(parser, Boolean.class);
                    break;
                case "_meta":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // Values are kept as trees in a LinkedHashMap, so encode writes the keys
                        // back in arrival order; a repeated key keeps only its last value.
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
                    // skipChildren steps over a whole nested object or array and does nothing for
                    // a scalar, so unknown fields of any shape are ignored.
                    parser.skipChildren();
            }
        }
        return new ToolResultContent(type, toolUseId, contentList, structuredContent, isError, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, ToolResultContent value) throws IOException {
        gen.writeStartObject();
        // type and toolUseId are written unconditionally, unlike the optional fields that follow.
        gen.writeStringProperty("type", value.type());
        gen.writeStringProperty("toolUseId", value.toolUseId());
        // content is written even when it is empty, but left out when null, since decode yields
        // null when the field is absent.
        if (value.content() != null) {
            gen.writeArrayPropertyStart("content");
            for (ContentBlock item : value.content()) {
                CodecRegistry.codecFor(ContentBlock.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        if (value.structuredContent() != null) {
            gen.writeName("structuredContent");
            // structuredContent is a JsonNode, so encodeValue writes its JSON text raw rather than
            // as a quoted string.
            encodeValue(gen, value.structuredContent());
        }
        if (value.isError() != null) {
            gen.writeBooleanProperty("isError", value.isError());
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // Each tree is written as its own JSON text, so nested objects and arrays come out
                // as they were decoded.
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
     * Writes by runtime type: null as JSON null, String, Boolean, Long and Double as native JSON,
     * a JsonNode as raw JSON text, and anything else as its toString text, so an Integer 5 would
     * come out as the string "5".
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
