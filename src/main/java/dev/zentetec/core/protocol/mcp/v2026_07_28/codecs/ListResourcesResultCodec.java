/*
 * Turns a JSON object into a ListResourcesResult record and writes one back, streaming token by
 * token with Jackson. The nested resources and the _meta object go to codecs looked up in
 * CodecRegistry, so each of those must leave the parser on its own closing token for this loop to
 * continue. Properties it does not recognise are kept in arrival order as JSON trees and written
 * back after the known ones, so they survive a decode-then-encode round trip.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourcesResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Resource;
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

/**
 * Streaming codec for {@link ListResourcesResult}.
 */
public class ListResourcesResultCodec implements Codec<ListResourcesResult> {

    /**
     * Expects the parser on the object's START_OBJECT and returns with it on the matching
     * END_OBJECT. Each pass reads a property name, advances to its value, and the switch must
     * consume that whole value.
     */
    @Override
    public ListResourcesResult decode(JsonParser parser) throws IOException {
        List<Resource> resourcesList = null;
        ResultMetaObject _meta = null;
        String resultType = null;
        String nextCursor = null;
        // Stays 0 when ttlMs is absent, because a primitive long has no unset state.
        long ttlMs = 0;
        String cacheScope = null;
        // Created only when the first unknown property appears, so a result with none carries null
        // rather than an empty map.
        Map<String, JsonNode> additionalProperties = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "resources": {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<Resource> list = new ArrayList<>();

                        // Each nextToken here lands on an element's first token, and the Resource
                        // codec consumes through that element's end. The next call therefore sees
                        // either another element or the closing bracket, and an empty array yields
                        // an empty list, not null.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(CodecRegistry.codecFor(Resource.class).decode(parser));
                        }
                        resourcesList = list;
                    } else {
                        // A value that is not an array, null included, is skipped whole and
                        // resourcesList stays null.
                        parser.skipChildren();
                    }
                    break;
                }
                case "_meta": {
                        if (parser.currentToken() == JsonToken.START_OBJECT) {
                            _meta = CodecRegistry.codecFor(ResultMetaObject.class).decode(parser);
                        } else {
                            parser.skipChildren();
                        }
                        break;
                    }
                case "resultType": {
                        resultType = parser.getString();
                        break;
                    }
                case "nextCursor": {
                        // Going through decodeValue makes a JSON null cursor a Java null.
                        nextCursor = decodeValue(parser, String.class);
                        break;
                    }
                case "ttlMs": {
                        ttlMs = parser.getLongValue();
                        break;
                    }
                case "cacheScope": {
                        cacheScope = parser.getString();
                        break;
                    }
                // LinkedHashMap keeps arrival order, so {"x":1,"y":[2]} is written back with x
                // before y.
                default: {
                        if (additionalProperties == null) additionalProperties = new LinkedHashMap<>();
                        // Using parser to read value into JsonNode
                        additionalProperties.put(fieldName, parser.readValueAsTree());
                    }
            }
        }
        return new ListResourcesResult(
            resourcesList,
            _meta,
            resultType,
            nextCursor,
            ttlMs,
            cacheScope,
            additionalProperties
        );
    }

    @Override
    public void encode(JsonGenerator gen, ListResourcesResult value) throws IOException {
        gen.writeStartObject();
        // resources and _meta are left out when null; resultType, ttlMs and cacheScope are written
        // in every case.
        if (value.resources() != null) {
            gen.writeArrayPropertyStart("resources");
            for (Resource item : value.resources()) {
                CodecRegistry.codecFor(Resource.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        if (value._meta() != null) {
            gen.writeName("_meta");
            CodecRegistry.codecFor(ResultMetaObject.class).encode(gen, value._meta());
        }
        gen.writeStringProperty("resultType", value.resultType());
        if (value.nextCursor() != null) gen.writeStringProperty("nextCursor", value.nextCursor());
        // A decoded input that lacked ttlMs therefore encodes with "ttlMs":0.
        gen.writeNumberProperty("ttlMs", value.ttlMs());
        gen.writeStringProperty("cacheScope", value.cacheScope());
        
        // Unknown properties follow the known ones, and each tree's toString text is written raw
        // as the value.
        if (value.additionalProperties() != null) {
            for (Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }

    /**
     * Maps the current token to the requested type. JSON null is checked first and returns null
     * for any type. A type not listed falls back to a JsonNode tree of the current value.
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
     * Chooses the generator call by runtime type. Strings, booleans, Long and Double keep their
     * JSON kinds, and a JsonNode is written raw from its text. Anything else is written as its
     * toString string, so an Integer 3 becomes "3".
     */
    @SuppressWarnings("unchecked")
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
