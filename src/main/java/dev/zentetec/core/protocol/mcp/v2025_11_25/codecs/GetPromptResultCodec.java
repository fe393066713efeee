/*
 * Converts a prompt result between JSON and GetPromptResult. decode collects an optional
 * description, a messages array, a _meta object of tree nodes, and every other field into
 * additionalProperties in arrival order. Each message element is handed to the PromptMessage codec
 * looked up in CodecRegistry, in both directions, so that codec must consume and produce exactly
 * one message object. encode writes the known fields first and then the extra fields flat at the
 * same level, so unknown fields survive a round trip.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetPromptResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PromptMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class GetPromptResultCodec implements Codec<GetPromptResult> {

    @Override
    public GetPromptResult decode(JsonParser parser) throws IOException {
        String description = null;
        List<PromptMessage> messagesList = null;
        Map<String, JsonNode> _metaMap = null;
        Map<String, JsonNode> additionalProperties = null;
        // Runs from just after the START_OBJECT to its END_OBJECT. Each pass reads a name, steps
        // onto the value, then lets a case consume that value completely.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "description" -> {
                    description = parser.getString();
                }
                case "messages" -> {
                    // A messages value that is not an array, including JSON null, is skipped and
                    // leaves messagesList null.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<PromptMessage> list = new ArrayList<>();
                        // nextToken moves onto each element's first token before the PromptMessage
                        // codec reads it. That codec must stop on the element's last token so this
                        // loop's next call finds the next element or END_ARRAY; for example,
                        // [{...},{...}] yields two list entries.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(CodecRegistry.codecFor(PromptMessage.class).decode(parser));
                        }
                        messagesList = list;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    // A _meta that is not an object is skipped and stays null, and it is not moved
                    // into additionalProperties.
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
                    // The three known names are matched by the cases above, so they never land in
                    // this map. A name repeated in the input keeps its last value.
                    additionalProperties.put(fieldName, parser.readValueAsTree());
                }
            }
        }
        return new GetPromptResult(description, messagesList, _metaMap, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, GetPromptResult value) throws IOException {
        gen.writeStartObject();
        // A null description is left out rather than written as JSON null.
        if (value.description() != null) {
            gen.writeStringProperty("description", value.description());
        }
        gen.writeArrayPropertyStart("messages");
        // messages() must be non-null here, since it is iterated without a check. The property is
        // always written, as [] when the list is empty.
        for (PromptMessage item : value.messages()) {
            CodecRegistry.codecFor(PromptMessage.class).encode(gen, item);
        }
        gen.writeEndArray();
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.additionalProperties() != null) {
            // Extra fields go straight into the outer object after _meta, not under a nested key,
            // matching how decode collected them.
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
