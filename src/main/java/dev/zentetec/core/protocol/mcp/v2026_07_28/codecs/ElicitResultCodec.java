/*
 * Converts an elicitation result between JSON and ElicitResult. The result has a string "action"
 * and an optional "content" object whose top-level entries are held as JSON trees in input order.
 * decode reads one object and discards unknown fields. encode writes "action" first and adds
 * "content" only when the map is non-null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitResult;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ElicitResultCodec implements Codec<ElicitResult> {

    @Override
    public ElicitResult decode(JsonParser parser) throws IOException {
        String action = null;
        // Stays null unless "content" is a JSON object, so a missing content and a null content
        // decode the same way and are both left out on encode.
        Map<String, JsonNode> contentMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "action" -> {
                    action = parser.getString();
                }
                case "content" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // A repeated key inside content keeps its last value, because put replaces
                        // the earlier one.
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // The tree read consumes the whole value, so a nested entry like
                            // {"a":{"b":1}} is stored as one node under "a".
                            map.put(key, parser.readValueAsTree());
                        }
                        contentMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> {
                    parser.skipChildren();
                }
            }
        }
        return new ElicitResult(action, contentMap);
    }

    @Override
    public void encode(JsonGenerator gen, ElicitResult value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("action", value.action());
        // An empty but non-null map is still written, as "content":{}.
        if (value.content() != null) {
            gen.writeObjectPropertyStart("content");
            for (Map.Entry<String, JsonNode> entry : value.content().entrySet()) {
                gen.writeName(entry.getKey());
                // Values go out as the raw text of each tree, keeping their JSON form without
                // another codec.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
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
     * Only String, Boolean, Long, Double and JsonNode keep their JSON form, and anything else is
     * written as its toString.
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
