/*
 * Converts a tool result content block between JSON and ToolResultContent, covering its type,
 * toolUseId, content list, structuredContent and _meta objects, and isError flag. decode reads
 * each property into a local and builds the record once at END_OBJECT. encode writes the same
 * properties back and leaves out the optional ones that are null. Each content element goes
 * through the ContentBlock codec from CodecRegistry, while the members of structuredContent and
 * _meta are kept as JsonNode trees keyed by name.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ContentBlock;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolResultContent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolResultContent} model.
 */
public class ToolResultContentCodec implements Codec<ToolResultContent> {

    @Override
    public ToolResultContent decode(JsonParser parser) throws IOException {
        String type = null;
        String toolUseId = null;
        List<ContentBlock> contentList = null;
        Map<String, JsonNode> structuredContentMap = null;
        Boolean isError = null;
        Map<String, JsonNode> _metaMap = null;

        // Expects the parser on the object's START_OBJECT. Properties may come in any order,
        // unknown ones are skipped, and a repeated property keeps its last value.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "type":
                    type = parser.getString();
                    break;
                case "toolUseId":
                    toolUseId = parser.getString();
                    break;
                case "content":
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<ContentBlock> list = new ArrayList<>();
                        // Each pass moves onto the next element's first token and lets the
                        // ContentBlock codec consume that element. The codec has to stop on the
                        // element's last token, or this loop would misread the tokens that follow.
                        // An empty array gives an empty list, not null.
                        while(parser.nextToken() != JsonToken.END_ARRAY){
                            list.add(CodecRegistry.codecFor(ContentBlock.class).decode(parser));
                        }
                        contentList = list;
                    } else {
                        // A JSON null or any other non-array value is skipped, leaving contentList
                        // null as if the property were absent.
                        parser.skipChildren();
                    }
                    break;
                case "structuredContent":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // LinkedHashMap keeps the document's key order, which encode replays. For
                        // a duplicate key such as {"a":1,"a":2}, the entry stays in first position
                        // but holds 2.
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree reads the whole value, nested or not, and leaves the
                            // parser on its last token, so the next nextToken finds the next key
                            // or END_OBJECT.
                            map.put(key, parser.readValueAsTree());
                        }
                        structuredContentMap = map;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "isError":
                    // decodeValue gives null for a JSON null and otherwise accepts only true or
                    // false; any other token makes it throw.
                    isError = decodeValue(parser, Boolean.class);
                    break;
                case "_meta":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // Same object-to-map pass as structuredContent; a non-object _meta is
                        // skipped and stays null.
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

        return new ToolResultContent(type, toolUseId, contentList, structuredContentMap, isError, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, ToolResultContent value) throws IOException {
        gen.writeStartObject();
        // type and toolUseId are written even when null, unlike the optional properties below.
        gen.writeStringProperty("type", value.type());
        gen.writeStringProperty("toolUseId", value.toolUseId());
        // content is written only when non-null, since decode yields null when the field is absent.
        if (value.content() != null) {
            gen.writeArrayPropertyStart("content");
            for (var item : value.content()) {
                CodecRegistry.codecFor(ContentBlock.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        if (value.structuredContent() != null) {
            gen.writeObjectPropertyStart("structuredContent");
            // Encoding map of JsonNode directly
            for (var entry : value.structuredContent().entrySet()) {
                gen.writeName(entry.getKey());
                // Each stored JsonNode is written as its toString JSON text through writeRawValue,
                // without passing through encodeValue.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.isError() != null) {
            // Boolean.FALSE is written as false; only a null isError is omitted.
            gen.writeBooleanProperty("isError", value.isError());
        }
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
