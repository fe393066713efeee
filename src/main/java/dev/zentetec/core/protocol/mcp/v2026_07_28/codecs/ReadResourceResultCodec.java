/*
 * Carries a read-resource result between JSON and ReadResourceResult. Each element of the contents
 * array goes through the codec CodecRegistry returns for ResourceContents, and _meta goes through
 * the one for ResultMetaObject. Keys the model does not name are not dropped: decode stores them
 * as trees in additionalProperties, and encode writes them back after the known keys, so unknown
 * data round-trips.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceContents;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResultMetaObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ReadResourceResultCodec implements Codec<ReadResourceResult> {

    @Override
    public ReadResourceResult decode(JsonParser parser) throws IOException {
        List<ResourceContents> contentsList = null;
        ResultMetaObject _meta = null;
        String resultType = null;
        // ttlMs starts at 0, so a missing ttlMs and an explicit 0 decode to the same value.
        long ttlMs = 0L;
        String cacheScope = null;
        Map<String, JsonNode> additionalProperties = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // contents is read only as an array. Each nextToken moves onto one element, which
                // the element codec consumes, until END_ARRAY. An empty array gives an empty list,
                // while a missing or non-array value leaves contents null.
                case "contents" -> { if (parser.currentToken() == JsonToken.START_ARRAY) { List<ResourceContents> list = new ArrayList<>(); while (parser.nextToken() != JsonToken.END_ARRAY) { list.add(CodecRegistry.codecFor(ResourceContents.class).decode(parser)); } contentsList = list; } else parser.skipChildren(); }
                case "_meta" -> { if (parser.currentToken() == JsonToken.START_OBJECT) _meta = CodecRegistry.codecFor(ResultMetaObject.class).decode(parser); else parser.skipChildren(); }
                case "resultType" -> resultType = parser.getString();
                case "ttlMs" -> ttlMs = parser.getLongValue();
                case "cacheScope" -> cacheScope = parser.getString();
                // The map is created only on the first unknown key, so a result with no extra keys
                // keeps additionalProperties null. The LinkedHashMap keeps input order, and a
                // repeated key keeps its last value. For example, {"ttlMs":5000,"x":{"a":1}} gives
                // ttlMs 5000 and a map holding x mapped to {"a":1}.
                default -> { if (additionalProperties == null) { additionalProperties = new LinkedHashMap<>(); } additionalProperties.put(fieldName, parser.readValueAsTree()); }
            }
        }
        return new ReadResourceResult(contentsList, _meta, resultType, ttlMs, cacheScope, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, ReadResourceResult value) throws IOException {
        gen.writeStartObject();
        // contents and _meta are left out when null, but an empty list still writes "contents":[].
        if (value.contents() != null) {
            gen.writeArrayPropertyStart("contents");
            for (ResourceContents item : value.contents()) {
                CodecRegistry.codecFor(ResourceContents.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        if (value._meta() != null) {
            gen.writeName("_meta");
            CodecRegistry.codecFor(ResultMetaObject.class).encode(gen, value._meta());
        }
        // resultType, ttlMs and cacheScope are written on every call. Because ttlMs is a
        // primitive, it appears as 0 when never set.
        gen.writeStringProperty("resultType", value.resultType());
        gen.writeNumberProperty("ttlMs", value.ttlMs());
        gen.writeStringProperty("cacheScope", value.cacheScope());
        if (value.additionalProperties() != null) {
            for (Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                // Each stored tree is written raw as the tree's JSON text.
                gen.writeRawValue(entry.getValue().toString());
            }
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
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
