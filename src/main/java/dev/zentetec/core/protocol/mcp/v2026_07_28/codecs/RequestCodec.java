/*
 * Maps a generic request, a method name with an open set of parameters, between JSON and Request.
 * params is held as a map from key to JsonNode tree, so any parameter shape passes through without
 * a typed model. Only method and params are kept: jsonrpc, id and any other key are skipped on
 * decode and never written.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Request;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class RequestCodec implements Codec<Request> {

    @Override
    public Request decode(JsonParser parser) throws IOException {
        String method = null;
        Map<String, JsonNode> paramsMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> method = parser.getString();
                // params is read key by key. Each readValueAsTree consumes one whole value, nested
                // objects included, and the LinkedHashMap keeps input order, with the last value
                // winning for a repeated key. An empty object gives an empty map, and null or any
                // non-object leaves params null. For example, {"uri":"a","n":3} maps uri to the
                // text node "a" and n to 3.
                case "params" -> { if (parser.currentToken() == JsonToken.START_OBJECT) { Map<String, JsonNode> map = new LinkedHashMap<>(); while (parser.nextToken() != JsonToken.END_OBJECT) { String key = parser.currentName(); parser.nextToken(); map.put(key, parser.readValueAsTree()); } paramsMap = map; } else { parser.skipChildren(); } }
                default -> parser.skipChildren();
            }
        }
        return new Request(method, paramsMap);
    }

    @Override
    public void encode(JsonGenerator gen, Request value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // A null map omits params entirely, while an empty map writes "params":{}, so decoding and
        // then encoding keeps that difference.
        if (value.params() != null) {
            gen.writeObjectPropertyStart("params");
            for (Map.Entry<String, JsonNode> entry : value.params().entrySet()) {
                gen.writeName(entry.getKey());
                // Each tree is written as raw JSON text and is not re-escaped.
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
