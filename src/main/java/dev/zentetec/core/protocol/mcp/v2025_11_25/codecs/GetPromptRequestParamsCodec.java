/*
 * Converts prompt-request parameters between JSON and the GetPromptRequestParams record using a
 * streaming Jackson parser and generator. decode reads a name string and two free-form objects,
 * arguments and _meta. It keeps their members as tree nodes in key order, and encode writes them
 * back in the same shape. Fields not named here are dropped on decode. The two static helpers map
 * single JSON values to and from plain Java types.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetPromptRequestParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class GetPromptRequestParamsCodec implements Codec<GetPromptRequestParams> {

    @Override
    public GetPromptRequestParams decode(JsonParser parser) throws IOException {
        String name = null;
        Map<String, JsonNode> argumentsMap = null;
        Map<String, JsonNode> _metaMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Moves from the field name onto its value, so every case below starts at the value's
            // first token.
            parser.nextToken();
            switch (fieldName) {
                case "name" -> {
                    name = parser.getString();
                }
                case "arguments" -> {
                    // A null, scalar or array arguments value goes to skipChildren, which skips a
                    // whole array and does nothing for a scalar. In either case argumentsMap stays
                    // null rather than empty.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the entire value, nested objects included,
                            // so the next nextToken lands on the following key. A repeated key
                            // keeps its first position but takes the later value.
                            map.put(key, parser.readValueAsTree());
                        }
                        argumentsMap = map;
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
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                // Unknown fields are discarded along with their nested content, so they do not
                // survive a decode and encode round trip.
                default -> parser.skipChildren();
            }
        }
        return new GetPromptRequestParams(name, argumentsMap, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, GetPromptRequestParams value) throws IOException {
        gen.writeStartObject();
        // name is written with no null check, so the property is always present.
        gen.writeStringProperty("name", value.name());
        if (value.arguments() != null) {
            gen.writeObjectPropertyStart("arguments");
            for (Map.Entry<String, JsonNode> entry : value.arguments().entrySet()) {
                gen.writeName(entry.getKey());
                // Each value is written as its toString JSON text without re-escaping, so every
                // entry value must be a non-null node.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) {
            return (T) parser.getString();
        }
        if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.valueOf(parser.getBooleanValue());
        }
        if (type == Long.class || type == long.class) {
            return (T) Long.valueOf(parser.getLongValue());
        }
        if (type == Double.class || type == double.class) {
            return (T) Double.valueOf(parser.getDoubleValue());
        }
        if (type == JsonNode.class) {
            return (T) parser.readValueAsTree();
        }
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes one Java value by its runtime type. Types not listed fall to the last branch, so
     * Integer 7 is written as the string "7", not the number 7.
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
