/*
 * Converts a list-prompts result between a JSON object and a ListPromptsResult record. decode
 * reads the prompts array by handing each element to the Prompt codec from CodecRegistry, keeps
 * _meta as raw JsonNode trees and nextCursor as a string, and gathers every other property into
 * additionalProperties. encode writes the known fields and then those extra properties back at the
 * same level, so unknown properties survive a round trip.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListPromptsResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Prompt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Codec for {@link ListPromptsResult}. */
public class ListPromptsResultCodec implements Codec<ListPromptsResult> {

    /**
     * Starts on the result's START_OBJECT and ends on its END_OBJECT, with absent properties left
     * null.
     */
    @Override
    public ListPromptsResult decode(JsonParser parser) throws IOException {
        List<Prompt> promptsList = null;
        Map<String, JsonNode> _metaMap = null;
        String nextCursor = null;
        Map<String, JsonNode> additionalProperties = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "prompts" -> {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        var list = new ArrayList<Prompt>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // The loop's nextToken puts the parser on each element's START_OBJECT,
                            // and the Prompt codec reads through to its END_OBJECT, so the next
                            // call lands on the following element or on the array's end.
                            list.add(CodecRegistry.codecFor(Prompt.class).decode(parser));
                        }
                        promptsList = list;
                    } else {
                        // A prompts value that is not an array, such as null, is skipped and
                        // leaves promptsList unchanged.
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        var map = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            var key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                // A JSON null cursor decodes to null, the same as an absent one, so encode then
                // omits it.
                case "nextCursor" -> nextCursor = decodeValue(parser, String.class);
                // Unknown properties are captured rather than skipped. The map is created on the
                // first one, so it stays null when there are none; for example,
                // {"prompts":[],"x":1} yields additionalProperties {x=1}.
                default -> {
                    if (additionalProperties == null) {
                        additionalProperties = new LinkedHashMap<>();
                    }
                    additionalProperties.put(fieldName, parser.readValueAsTree());
                }
            }
        }
        return new ListPromptsResult(promptsList, _metaMap, nextCursor, additionalProperties);
    }

    /**
     * Writes prompts first and on every call, then _meta and nextCursor when non-null, then each
     * extra property as a top-level property of the same object.
     */
    @Override
    public void encode(JsonGenerator gen, ListPromptsResult value) throws IOException {
        gen.writeStartObject();
        gen.writeArrayPropertyStart("prompts");
        for (var item : value.prompts()) {
            CodecRegistry.codecFor(Prompt.class).encode(gen, item);
        }
        gen.writeEndArray();
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // The raw JSON text of each JsonNode is written as is, which keeps nested values
                // intact.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.nextCursor() != null) gen.writeStringProperty("nextCursor", value.nextCursor());
        if (value.additionalProperties() != null) {
            for (var entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }

    /**
     * Used here for nextCursor: a JSON null token returns null before the String read.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) {
            return (T) parser.readValueAsTree();
        }
        return (T) parser.readValueAsTree();
    }

    /**
     * Falls back to the value's toString text for types outside the listed ones.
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
