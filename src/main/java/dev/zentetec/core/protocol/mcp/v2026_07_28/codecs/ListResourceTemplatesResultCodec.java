/*
 * Reads and writes the result object of a resource template listing. Each template goes through
 * the codec CodecRegistry returns for ResourceTemplate, and _meta goes through the one for
 * ResultMetaObject. Fields the switch does not name are kept as JSON trees in additionalProperties
 * and written after the known fields. They survive a round trip, though their position may move.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourceTemplatesResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceTemplate;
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

public class ListResourceTemplatesResultCodec implements Codec<ListResourceTemplatesResult> {

    /**
     * Starts with the parser on the result's START_OBJECT and ends on its END_OBJECT. Known fields
     * that never appear keep their initial values: null, or 0 for ttlMs.
     */
    @Override
    public ListResourceTemplatesResult decode(JsonParser parser) throws IOException {
        // Init fields
        List<ResourceTemplate> resourceTemplatesList = null;
        ResultMetaObject _meta = null;
        String resultType = null;
        String nextCursor = null;
        long ttlMs = 0L;
        String cacheScope = null;
        Map<String, JsonNode> additionalProperties = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "resourceTemplates" -> {
                    // A value that is not an array, such as null, is skipped and leaves the list
                    // null. encode then writes it as an explicit null.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<ResourceTemplate> list = new ArrayList<>();
                        // Each nextToken steps onto an element's start token before the element
                        // codec reads it. The loop ends at END_ARRAY, so [] yields an empty list.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(
                                    CodecRegistry.codecFor(ResourceTemplate.class).decode(parser));
                        }
                        resourceTemplatesList = list;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // A _meta that is not an object is skipped, leaving _meta null, so encode
                        // leaves the key out.
                        _meta = CodecRegistry.codecFor(ResultMetaObject.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                }
                case "resultType" -> resultType = parser.getString();
                // A JSON null cursor becomes null here, and encode then omits nextCursor.
                case "nextCursor" -> nextCursor = decodeValue(parser, String.class);
                // getLongValue needs a numeric token, so a ttlMs given as a string makes decoding
                // fail. A missing ttlMs stays 0 and is still written as "ttlMs":0.
                case "ttlMs" -> ttlMs = parser.getLongValue();
                case "cacheScope" -> cacheScope = parser.getString();
                default -> {
                    // The map is created only on the first unknown field, so it stays null when
                    // none appear. A repeated unknown name keeps its last value.
                    if (additionalProperties == null) additionalProperties = new LinkedHashMap<>();
                    additionalProperties.put(fieldName, parser.readValueAsTree());
                    break;
                }
            }
        }
        return new ListResourceTemplatesResult(
                resourceTemplatesList,
                _meta,
                resultType,
                nextCursor,
                ttlMs,
                cacheScope,
                additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, ListResourceTemplatesResult value) throws IOException {
        gen.writeStartObject();
        // Unlike _meta and nextCursor, a null list is still written, as "resourceTemplates":null,
        // and an empty list is written as [].
        if (value.resourceTemplates() == null) {
            gen.writeName("resourceTemplates");
            gen.writeNull();
        } else {
            gen.writeArrayPropertyStart("resourceTemplates");
            for (ResourceTemplate item : value.resourceTemplates()) {
                CodecRegistry.codecFor(ResourceTemplate.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        if (value._meta() != null) {
            gen.writeName("_meta");
            CodecRegistry.codecFor(ResultMetaObject.class).encode(gen, value._meta());
        }
        gen.writeStringProperty("resultType", value.resultType());
        if (value.nextCursor() != null)
            gen.writeStringProperty("nextCursor", value.nextCursor());
        gen.writeNumberProperty("ttlMs", value.ttlMs());
        gen.writeStringProperty("cacheScope", value.cacheScope());
        // Unknown fields are appended after the known ones: {"x":1,"resourceTemplates":[]} comes
        // back with resourceTemplates first and x last.
        if (value.additionalProperties() != null) {
            for (Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }

    /**
     * Returns null for JSON null before checking the type. Here it is used only to read nextCursor
     * as a String.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class)
            return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class)
            return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        // For any other type, fall back to reading as a JSON tree
        return (T) parser.readValueAsTree();
    }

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
