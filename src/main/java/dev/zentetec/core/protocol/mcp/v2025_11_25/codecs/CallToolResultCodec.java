/*
 * Converts an MCP tool-call result between JSON and CallToolResult with Jackson's streaming parser
 * and generator. decode walks one object's members, hands each content element to the ContentBlock
 * codec obtained from CodecRegistry, and keeps structuredContent and _meta as insertion-ordered
 * maps of JsonNode trees. Any unrecognised member goes into additionalProperties. encode writes
 * the same members back in a fixed order, leaving out null ones and re-emitting stored trees as
 * raw JSON text.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CallToolResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ContentBlock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class CallToolResultCodec implements Codec<CallToolResult> {
    /**
     * Expects the parser on the object's START_OBJECT and returns with it on the matching
     * END_OBJECT. Each pass reads a member name and steps onto its value. Every branch must end on
     * that value's last token, so the next nextToken lands on the following name or the closing
     * brace.
     */
    @Override
    public CallToolResult decode(JsonParser parser) throws IOException {
        // Every component starts null, so a member missing from the input stays null in the
        // record, and a repeated member overwrites the earlier value.
        List<ContentBlock> contentList = null;
        Map<String, JsonNode> structuredContentMap = null;
        Boolean isError = null;
        Map<String, JsonNode> _metaMap = null;
        Map<String, JsonNode> additionalProperties = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "content":
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        ArrayList<ContentBlock> list = new ArrayList<>();
                        // Each pass moves onto an element's START_OBJECT, the position the
                        // ContentBlock codec expects. For [{...},{...}] the list receives two
                        // blocks in input order, and [] gives an empty list rather than null.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(CodecRegistry.codecFor(ContentBlock.class).decode(parser));
                        }
                        contentList = list;
                    } else {
                        // A non-array value such as null is passed over because skipChildren does
                        // nothing on a scalar token, and contentList keeps whatever it already
                        // held.
                        parser.skipChildren();
                    }
                    break;
                case "structuredContent":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the whole value, nested or scalar, and
                            // leaves the parser on its last token, so the inner loop resumes at
                            // the next key.
                            map.put(key, (JsonNode) parser.readValueAsTree());
                        }
                        structuredContentMap = map;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "isError":
                    isError = parser.getBooleanValue();
                    break;
                case "_meta":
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
                default:
                    // Unknown members are kept in arrival order instead of skipped. The map is
                    // created on the first one, so input with no extra members yields null rather
                    // than an empty map.
                    if (additionalProperties == null) {
                        additionalProperties = new LinkedHashMap<>();
                    }
                    additionalProperties.put(fieldName, (JsonNode) parser.readValueAsTree());
                    break;
            }
        }
        return new CallToolResult(contentList, structuredContentMap, isError, _metaMap, additionalProperties);
    }

    /**
     * Members are written as content, structuredContent, isError, _meta, then extra properties. A
     * null component is left out entirely rather than written as JSON null.
     */
    @Override
    public void encode(JsonGenerator gen, CallToolResult value) throws IOException {
        gen.writeStartObject();
        if (value.content() != null) {
            gen.writeArrayPropertyStart("content");
            for (ContentBlock item : value.content()) {
                CodecRegistry.codecFor(ContentBlock.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        if (value.structuredContent() != null) {
            gen.writeObjectPropertyStart("structuredContent");
            for (Map.Entry<String, JsonNode> entry : value.structuredContent().entrySet()) {
                gen.writeName(entry.getKey());
                // Each JsonNode is rendered to JSON text with toString and written verbatim, so
                // the tree is emitted without being walked token by token.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.isError() != null) {
            gen.writeBooleanProperty("isError", value.isError());
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.additionalProperties() != null) {
            // Extra properties become top-level members of the same object rather than a nested
            // one, matching how decode collected them.
            for (Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }

    /**
     * Returns null on a JSON null token and otherwise reads the current token as the requested
     * type, with any other class falling back to a JsonNode tree; reading 42 as Long.class gives
     * 42L.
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

    /**
     * Writes null, String, Boolean, Long, Double and JsonNode values in their JSON forms; anything
     * else, such as an Integer 5, is written as the string "5" from toString.
     */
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
