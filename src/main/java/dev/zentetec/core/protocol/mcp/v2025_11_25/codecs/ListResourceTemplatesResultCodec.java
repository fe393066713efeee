/*
 * Converts a list-resource-templates result between a JSON object and a
 * ListResourceTemplatesResult record. decode hands each resourceTemplates element to the
 * ResourceTemplate codec from CodecRegistry, keeps _meta as raw trees and nextCursor as a string,
 * and collects any other property into additionalProperties. encode writes these back at one
 * level, so extra properties survive a round trip.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListResourceTemplatesResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceTemplate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Codec for {@link ListResourceTemplatesResult}. */
public class ListResourceTemplatesResultCodec implements Codec<ListResourceTemplatesResult> {

    /**
     * Starts on the result's START_OBJECT and ends on its END_OBJECT; a repeated property keeps
     * its last value.
     */
    @Override
    public ListResourceTemplatesResult decode(JsonParser parser) throws IOException {
        List<ResourceTemplate> resourceTemplatesList = null;
        Map<String, JsonNode> _metaMap = null;
        String nextCursor = null;
        Map<String, JsonNode> additionalProperties = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "resourceTemplates" -> {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        var list = new ArrayList<ResourceTemplate>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // Each element's codec reads from the element's START_OBJECT to its
                            // END_OBJECT, which leaves the loop's next nextToken on the following
                            // element or on the array end.
                            list.add(CodecRegistry.codecFor(ResourceTemplate.class).decode(parser));
                        }
                        resourceTemplatesList = list;
                    } else {
                        // A null or other non-array resourceTemplates is skipped, so the field
                        // stays null unless set earlier, and encode then writes it as JSON null.
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    // _meta is kept only when it is an object, with each value held as an unparsed
                    // JsonNode in input order.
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
                // decodeValue turns a JSON null cursor into null, so it is omitted on encode just
                // as if it were absent.
                case "nextCursor" -> nextCursor = decodeValue(parser, String.class);
                // The extras map is created lazily on the first unknown property, so it stays null
                // when there are none; for example, {"resourceTemplates":[],"page":2} gives
                // {page=2}.
                default -> {
                    if (additionalProperties == null) {
                        additionalProperties = new LinkedHashMap<>();
                    }
                    additionalProperties.put(fieldName, parser.readValueAsTree());
                }
            }
        }
        return new ListResourceTemplatesResult(resourceTemplatesList, _metaMap, nextCursor, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, ListResourceTemplatesResult value) throws IOException {
        gen.writeStartObject();
        // resourceTemplates is written on every encode, as JSON null when null. The other fields
        // are left out when null.
        if (value.resourceTemplates() == null) {
            gen.writeName("resourceTemplates");
            gen.writeNull();
        } else {
            gen.writeArrayPropertyStart("resourceTemplates");
            for (var item : value.resourceTemplates()) {
                CodecRegistry.codecFor(ResourceTemplate.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.nextCursor() != null) gen.writeStringProperty("nextCursor", value.nextCursor());
        // Extra properties go last and at the top level of the same object, which restores the
        // flat shape they were read from.
        if (value.additionalProperties() != null) {
            for (var entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }

    /**
     * Reads nextCursor here; a JSON null token yields null before the String branch.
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
     * Writes by runtime type, checking null, String, Boolean, Long, Double and JsonNode in that
     * order, with toString text as the fallback.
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
