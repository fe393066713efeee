/*
 * Converts the URL variant of elicitation params between JSON and ElicitRequestURLParams, carrying
 * three strings: "mode", "message" and "url". decode reads the fields of one object and drops any
 * others, and encode writes all three in that order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitRequestURLParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ElicitRequestURLParamsCodec implements Codec<ElicitRequestURLParams> {

    /**
     * Expects the parser on START_OBJECT, where ElicitRequestParamsCodec leaves its replay, and
     * stops on the matching END_OBJECT.
     */
    @Override
    public ElicitRequestURLParams decode(JsonParser parser) throws IOException {
        String mode = null;
        String message = null;
        String url = null;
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
                case "url" -> {
                    url = parser.getString();
                }
                default -> {
                    // Unknown fields, including nested objects or arrays, are skipped whole and
                    // are lost on re-encoding.
                    parser.skipChildren();
                }
            }
        }
        return new ElicitRequestURLParams(mode, message, url);
    }

    @Override
    public void encode(JsonGenerator gen, ElicitRequestURLParams value) throws IOException {
        gen.writeStartObject();
        // Unlike the form codec, this codec writes the mode key even when mode is null, so the
        // output always carries the key the parent codec reads to pick a variant.
        gen.writeStringProperty("mode", value.mode());
        gen.writeStringProperty("message", value.message());
        gen.writeStringProperty("url", value.url());
        gen.writeEndObject();
    }

    /**
     * Returns null for JSON null and otherwise reads the requested scalar, or a tree for other
     * types. The casts are unchecked.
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
     * Booleans, Longs and Doubles keep their JSON types, while other values such as an Integer are
     * written as strings via toString.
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
