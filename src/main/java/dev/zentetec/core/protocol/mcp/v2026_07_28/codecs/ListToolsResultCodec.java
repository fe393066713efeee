/*
 * Converts a tools-list result between JSON and ListToolsResult by streaming tokens. Each tool and
 * the _meta object go to codecs looked up in CodecRegistry. decode reads the properties in one
 * pass and builds the record at the end. encode writes the known properties in a fixed order and
 * then replays any unrecognised ones. The nested codecs share the same parser or generator, so
 * each must stop on the last token of its own value or the outer loop falls out of step.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListToolsResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResultMetaObject;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Tool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ListToolsResultCodec implements Codec<ListToolsResult> {

    /**
     * Expects the parser on the object's START_OBJECT. Each turn reads a property name, steps onto
     * its value, and the method returns once the matching END_OBJECT is reached. A repeated
     * property that has a usable value replaces the earlier one.
     */
    @Override
    public ListToolsResult decode(JsonParser parser) throws IOException {
        List<Tool> toolsList = null;
        ResultMetaObject _meta = null;
        String resultType = null;
        String nextCursor = null;
        // Stays 0 when ttlMs is absent. Because encode always writes ttlMs, a missing ttlMs comes
        // back out as 0.
        long ttlMs = 0L;
        String cacheScope = null;
        Map<String, JsonNode> additionalProperties = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "tools" -> {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<Tool> list = new ArrayList<>();
                        // Each nextToken here lands on an element's first token. The Tool codec
                        // must read through to that element's end so that the next call reaches
                        // the following element or END_ARRAY. An empty array gives an empty list,
                        // not null.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(CodecRegistry.codecFor(Tool.class).decode(parser));
                        }
                        toolsList = list;
                    } else {
                        // A tools value that is not an array is stepped over and toolsList keeps
                        // its current value, which is null unless an earlier tools array was read.
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        _meta = CodecRegistry.codecFor(ResultMetaObject.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "resultType" -> resultType = parser.getString();
                // Goes through decodeValue so that a JSON null becomes a Java null rather than the
                // token's text.
                case "nextCursor" -> nextCursor = decodeValue(parser, String.class);
                case "ttlMs" -> ttlMs = parser.getLongValue();
                case "cacheScope" -> cacheScope = parser.getString();
                default -> {
                    // Unknown fields are kept as raw trees and written back on encode
                    if (additionalProperties == null) additionalProperties = new LinkedHashMap<>();
                    // A repeated unknown key replaces its tree but keeps its first position in the
                    // LinkedHashMap.
                    additionalProperties.put(fieldName, parser.readValueAsTree());
                }
            }
        }
        return new ListToolsResult(toolsList, _meta, resultType, nextCursor, ttlMs, cacheScope, additionalProperties);
    }

    /**
     * tools is always written as an array, and resultType, ttlMs and cacheScope are written on
     * every call. _meta and nextCursor are left out when null. Leftover properties follow in the
     * map's iteration order, each as the raw JSON text of its tree.
     */
    @Override
    public void encode(JsonGenerator gen, ListToolsResult value) throws IOException {
        gen.writeStartObject();
        gen.writeArrayPropertyStart("tools");
        for (var item : value.tools()) {
            CodecRegistry.codecFor(Tool.class).encode(gen, item);
        }
        gen.writeEndArray();
        if (value._meta() != null) {
            gen.writeName("_meta");
            CodecRegistry.codecFor(ResultMetaObject.class).encode(gen, value._meta());
        }
        gen.writeStringProperty("resultType", value.resultType());
        if (value.nextCursor() != null) gen.writeStringProperty("nextCursor", value.nextCursor());
        gen.writeNumberProperty("ttlMs", value.ttlMs());
        gen.writeStringProperty("cacheScope", value.cacheScope());
        if (value.additionalProperties() != null) {
            for (Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }

    /**
     * Returns null for a JSON null and otherwise picks a parser accessor from the requested type.
     * JsonNode and any unlisted type read the whole value as a tree, which leaves the parser on
     * the value's last token.
     */
    @SuppressWarnings("unchecked")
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
     * Writes a value by its runtime type. An unmatched type falls through to toString, so an
     * Integer 5 comes out as the string "5".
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
