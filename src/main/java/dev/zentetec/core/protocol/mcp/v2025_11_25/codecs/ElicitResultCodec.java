/*
 * Reads and writes an ElicitResult JSON object: action as a string, content and _meta each as a
 * map of trees, and every other property kept as a tree in additionalProperties so that decoding
 * and encoding keeps it. decode expects the parser on START_OBJECT and leaves it on the matching
 * END_OBJECT. content and _meta are filled by the same loop and differ only in the property name.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitResult;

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
        Map<String, JsonNode> contentMap = null;
        Map<String, JsonNode> _metaMap = null;
        Map<String, JsonNode> additionalProperties = null;

        // Each pass reads a name and steps onto its value; every branch must end on that value's
        // last token.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "action" -> { action = parser.getString(); }
                // content is kept only when it is an object, with each entry becoming a tree in
                // input order. Example: "content":{"name":"A","age":3} gives a two-entry map, name
                // then age, while "content":null is skipped and leaves contentMap null, so encode
                // omits content.
                case "content" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            JsonNode value = parser.readValueAsTree();
                            map.put(key, value);
                        }
                        contentMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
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
                }
                default -> {
                    // The map appears only with the first unknown property, so a result made of
                    // action, content and _meta alone decodes with null here, not an empty map.
                    if (additionalProperties == null) {
                        additionalProperties = new LinkedHashMap<>();
                    }
                    // The whole value is read as a tree, so an unknown array or object is kept
                    // intact rather than skipped.
                    JsonNode value = parser.readValueAsTree();
                    additionalProperties.put(fieldName, value);
                }
            }
        }

        return new ElicitResult(action, contentMap, _metaMap, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, ElicitResult value) throws IOException {
        gen.writeStartObject();
        
        gen.writeStringProperty("action", value.action());

        // Absent content is left out rather than written as null, while action is always written.
        if (value.content() != null) {
            gen.writeObjectPropertyStart("content");
            for (var entry : value.content().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }

        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }

        // Extra properties come last, at the top level, so {"extra":true,"action":"accept"} is
        // written back as {"action":"accept","extra":true}.
        if (value.additionalProperties() != null) {
            for (var entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }

        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null gives null for any type; otherwise the requested type chooses the read, with a
        // tree as the fallback.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        // Long and Double are written as numbers and JsonNode raw; any other non-string type goes
        // out as its toString() text in quotes.
        if (value == null) gen.writeNull();
        else if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
