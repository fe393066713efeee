/*
 * Reads and writes ListPromptsResult records: a list of prompts, optional _meta, result type,
 * optional cursor, a ttlMs number and a cache scope, plus any members the model does not name.
 * decode hands each prompt object and the _meta object to codecs fetched from CodecRegistry and
 * collects unknown members into an ordered map of trees. encode writes the known members first and
 * then replays those extra members, so members this codec does not recognise survive a decode and
 * encode cycle.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListPromptsResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Prompt;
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
 * Streaming codec for {@link ListPromptsResult}.
 */
public class ListPromptsResultCodec implements Codec<ListPromptsResult> {

    /**
     * Expects START_OBJECT and returns on the matching END_OBJECT. ttlMs starts at 0, so an input
     * with no ttlMs member yields 0 rather than a missing value.
     */
    @Override
    public ListPromptsResult decode(JsonParser parser) throws IOException {
        List<Prompt> Prompts = null;
        ResultMetaObject Meta = null;
        String Resulttype = null;
        String Nextcursor = null;
        long Ttlms = 0L;
        String Cachescope = null;
        Map<String, JsonNode> additionalProperties = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken(); // advance to value
            switch (fieldName) {
                case "prompts" -> {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<Prompt> list = new ArrayList<>();
                        // Each element is passed to the Prompt codec with the parser on its first
                        // token. The loop relies on that codec leaving the parser on the element's
                        // last token, so that the next nextToken reaches the following element or
                        // END_ARRAY.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(CodecRegistry.codecFor(Prompt.class).decode(parser));
                        }
                        Prompts = list;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        Meta = CodecRegistry.codecFor(ResultMetaObject.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "resultType" -> Resulttype = parser.getString();
                case "nextCursor" -> Nextcursor = parser.getString();
                case "ttlMs" -> Ttlms = parser.getLongValue();
                case "cacheScope" -> Cachescope = parser.getString();
                // The map is created only on the first unknown member, so an input with none
                // passes null to the record. For {"x":1,"y":[2]} it holds x and y in that order,
                // and a repeated unknown name keeps its last value.
                default -> {
                    // Capture unknown property for additionalProperties
                    if (additionalProperties == null) {
                        additionalProperties = new LinkedHashMap<>();
                    }
                    additionalProperties.put(fieldName, (JsonNode) parser.readValueAsTree());
                }
            }
        }

        return new ListPromptsResult(Prompts, Meta, Resulttype, Nextcursor, Ttlms, Cachescope, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, ListPromptsResult value) throws IOException {
        gen.writeStartObject();
        gen.writeArrayPropertyStart("prompts");
        // prompts is written unconditionally, so encode requires prompts() to be non-null; each
        // element goes through the registry's Prompt codec.
        for (Prompt item : value.prompts()) {
            CodecRegistry.codecFor(Prompt.class).encode(gen, item);
        }
        gen.writeEndArray();
        if (value._meta() != null) {
            gen.writeName("_meta");
            CodecRegistry.codecFor(ResultMetaObject.class).encode(gen, value._meta());
        }
        gen.writeStringProperty("resultType", value.resultType());
        if (value.nextCursor() != null) {
            gen.writeStringProperty("nextCursor", value.nextCursor());
        }
        // ttlMs is always emitted, so a record decoded without that member is written back with
        // ttlMs 0.
        gen.writeNumberProperty("ttlMs", value.ttlMs());
        gen.writeStringProperty("cacheScope", value.cacheScope());
        // Emit additionalProperties (unknown properties preserved from input)
        if (value.additionalProperties() != null) {
            // Extra members are written after the known ones in map order, with each tree emitted
            // as raw JSON from its text form.
            for (var entry : value.additionalProperties().entrySet()) {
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
        // Any other type is read as a tree
        return (T) parser.readValueAsTree();
    }

    @SuppressWarnings("unchecked")
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) {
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
