/*
 * Converts an empty result between JSON and EmptyResult. It holds an optional "_meta" object, a
 * string "resultType", and every other top-level field kept as a JSON tree. Unlike the other
 * codecs here, decode keeps unknown fields instead of skipping them. encode writes those fields
 * back after "resultType", so they survive a round trip but move after the known ones.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.EmptyResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResultMetaObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class EmptyResultCodec implements Codec<EmptyResult> {

    @Override
    public EmptyResult decode(JsonParser parser) throws IOException {
        ResultMetaObject _meta = null;
        String resultType = null;
        // Created only when the first unknown field appears, so it stays null for an object
        // holding only known fields.
        Map<String, JsonNode> additionalProperties = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        _meta = CodecRegistry.codecFor(ResultMetaObject.class).decode(parser);
                    } else {
                        // A non-object _meta such as null is stepped over and is not kept among
                        // the additional properties.
                        parser.skipChildren();
                    }
                }
                case "resultType" -> {
                    resultType = parser.getString();
                }
                default -> {
                    if (additionalProperties == null) additionalProperties = new LinkedHashMap<>();
                    // Each unknown value is read as a whole tree, so
                    // {"resultType":"r","extra":[1,2]} stores [1,2] under "extra". A repeated name
                    // keeps its last value.
                    additionalProperties.put(fieldName, parser.readValueAsTree());
                }
            }
        }
        return new EmptyResult(_meta, resultType, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, EmptyResult value) throws IOException {
        gen.writeStartObject();
        if (value._meta() != null) {
            gen.writeName("_meta");
            CodecRegistry.codecFor(ResultMetaObject.class).encode(gen, value._meta());
        }
        // resultType is written in every case, while _meta appears only when non-null.
        gen.writeStringProperty("resultType", value.resultType());
        if (value.additionalProperties() != null) {
            for (Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                // Raw writing emits each tree's JSON text directly, without passing it through
                // another codec.
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }

    /**
     * A null token gives null; otherwise the requested scalar is read, or a tree for other types.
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
     * Types outside String, Boolean, Long, Double and JsonNode are written as their toString text.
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
