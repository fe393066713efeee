/*
 * Converts a task-payload result between JSON and GetTaskPayloadResult. The only named field is
 * _meta, and every other field is kept as a tree node in additionalProperties. decode fills the
 * two maps in arrival order. encode writes _meta first and then the extra fields flat in the same
 * object, so the payload's own fields pass through with their content intact. Each map stays null
 * when decode finds nothing for it.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetTaskPayloadResult;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class GetTaskPayloadResultCodec implements Codec<GetTaskPayloadResult> {

    @Override
    public GetTaskPayloadResult decode(JsonParser parser) throws IOException {
        Map<String, JsonNode> _metaMap = null;
        Map<String, JsonNode> additionalProperties = null;
        // Loops from after START_OBJECT to its END_OBJECT. Each case consumes one whole value, so
        // the next nextToken lands on the following field name.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "_meta" -> {
                    // A _meta that is null, a scalar or an array is skipped. It stays null and is
                    // not kept among the extra fields either, so it is absent after a round trip.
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
                default -> {
                    // Unknown fields are kept as additional properties
                    if (additionalProperties == null) {
                        additionalProperties = new LinkedHashMap<>();
                    }
                    // readValueAsTree takes the entire value, so nested payload objects are kept
                    // whole. A repeated name keeps its first position but its last value; for
                    // example, {"a":1,"a":2} keeps a as 2.
                    additionalProperties.put(fieldName, parser.readValueAsTree());
                }
            }
        }
        return new GetTaskPayloadResult(_metaMap, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, GetTaskPayloadResult value) throws IOException {
        gen.writeStartObject();
        // A null _meta is omitted, and an empty one is written as {}.
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.additionalProperties() != null) {
            // Entries are written directly beside _meta as raw JSON text from each node, without
            // re-escaping. Decode never stores _meta in this map, so the two do not clash after a
            // decode.
            for (Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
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
     * Unlisted runtime types, Integer among them, fall back to a toString string, so Integer 9 is
     * written as "9".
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
