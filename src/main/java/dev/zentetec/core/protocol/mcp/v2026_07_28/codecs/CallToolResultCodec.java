/*
 * Converts a tool-call result between a streaming JSON object and a CallToolResult. decode reads
 * property names until the closing brace. It hands content items and _meta to codecs looked up in
 * CodecRegistry and keeps structuredContent and any unrecognised properties as trees. encode
 * writes the fields back in a fixed order through the same registry codecs, and decodeValue and
 * encodeValue convert single values between JSON and Java objects.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ContentBlock;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResultMetaObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class CallToolResultCodec implements Codec<CallToolResult> {

    /**
     * Expects the parser to sit on the object's START_OBJECT. Each pass of the loop reads a name,
     * steps onto its value and ends on that value's last token, so the next nextToken lands on the
     * next name or on END_OBJECT. Properties not seen stay null.
     */
    @Override
    public CallToolResult decode(JsonParser parser) throws IOException {
        List<ContentBlock> content = null;
        JsonNode structuredContent = null;
        Boolean isError = null;
        ResultMetaObject _meta = null;
        String resultType = null;
        Map<String, JsonNode> additionalProperties = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.currentName();
            parser.nextToken();
            switch (field) {
                case "content" -> {
                    // Only an array is read; any other value, null included, is skipped and
                    // content stays null. Each element goes to the ContentBlock codec with the
                    // parser on the element's first token, and a repeated "content" key replaces
                    // the earlier list.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        java.util.List<ContentBlock> list = new java.util.ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(CodecRegistry.codecFor(ContentBlock.class).decode(parser));
                        }
                        content = list;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "structuredContent" -> {
                    // decodeValue turns JSON null into Java null rather than a tree, so
                    // {"structuredContent":null} comes back absent and is then omitted on encode.
                    structuredContent = decodeValue(parser, JsonNode.class);
                }
                case "isError" -> {
                    isError = parser.getBooleanValue();
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        _meta = CodecRegistry.codecFor(ResultMetaObject.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "resultType" -> {
                    resultType = parser.getString();
                }
                default -> {
                    // The map is created lazily, so a result with no extra properties keeps
                    // additionalProperties null and encode writes none. LinkedHashMap keeps
                    // arrival order, and a repeated key takes the later value but keeps its first
                    // position.
                    if (additionalProperties == null) {
                        additionalProperties = new java.util.LinkedHashMap<>();
                    }
                    additionalProperties.put(field, parser.readValueAsTree());
                }
            }
        }
        return new CallToolResult(content, structuredContent, isError, _meta, resultType, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, CallToolResult value) throws IOException {
        // Fields are written as content, structuredContent, isError, _meta, resultType, then
        // extras, whatever order they were read in.
        gen.writeStartObject();
        if (value.content() != null) {
            gen.writeArrayPropertyStart("content");
            for (ContentBlock item : value.content()) {
                CodecRegistry.codecFor(ContentBlock.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        if (value.structuredContent() != null) {
            gen.writeName("structuredContent");
            encodeValue(gen, value.structuredContent());
        }
        if (value.isError() != null) {
            gen.writeBooleanProperty("isError", value.isError());
        }
        if (value._meta() != null) {
            gen.writeName("_meta");
            CodecRegistry.codecFor(ResultMetaObject.class).encode(gen, value._meta());
        }
        gen.writeStringProperty("resultType", value.resultType());
        if (value.additionalProperties() != null) {
            for (java.util.Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }

    /**
     * JSON null gives null for every requested type. JsonNode and any unlisted type both go to
     * readValueAsTree, which consumes the whole value, nested children included.
     */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL)
            return null;
        if (type == String.class)
            return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class)
            return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class)
            return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class)
            return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class)
            return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Chooses by runtime type: null becomes JSON null, and String, Boolean, Long and Double are
     * written natively. A JsonNode is written as raw JSON text, and anything else, such as an
     * Integer 5, becomes its quoted toString text, "5".
     */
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
            gen.writeString(value.toString());
        }
    }
}
