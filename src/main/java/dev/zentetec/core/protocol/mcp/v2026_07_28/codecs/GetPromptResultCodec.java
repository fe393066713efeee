/*
 * Reads and writes the result object of a get-prompt call: an optional description, a list of
 * prompt messages, an optional _meta, a resultType string and any further properties. decode walks
 * the object property by property and decodes messages element by element through the
 * PromptMessage codec from the CodecRegistry. Every property it does not name is kept as a
 * JsonNode tree in additionalProperties instead of being dropped. encode writes the named
 * properties first and then replays the extra ones. Unknown properties therefore survive a decode
 * and encode round trip, placed after resultType.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.GetPromptResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.PromptMessage;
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
 * Streaming codec for GetPromptResult.
 */
public class GetPromptResultCodec implements Codec<GetPromptResult> {

    @Override
    public GetPromptResult decode(JsonParser parser) throws IOException {
        String description = null;
        List<PromptMessage> messagesList = null;
        ResultMetaObject _meta = null;
        String resultType = null;
        // Stays null until the first unknown property, so an input with none gives null, not an
        // empty map.
        Map<String, JsonNode> additionalProperties = null;

        // Entered on the result's START_OBJECT and left on its END_OBJECT for the caller to step
        // past.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "description" -> description = parser.getString();
                case "messages" -> {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        // An array [] gives an empty list, and a non-array value such as null
                        // leaves messagesList null.
                        ArrayList<PromptMessage> list = new ArrayList<>();
                        // Each nextToken moves onto the next element's first token, where the
                        // PromptMessage codec takes over. That codec must stop on the element's
                        // last token for this loop to find the next element or the closing
                        // bracket.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(CodecRegistry.codecFor(PromptMessage.class).decode(parser));
                        }
                        messagesList = list;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        _meta = CodecRegistry.codecFor(ResultMetaObject.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "resultType" -> resultType = parser.getString();
                default -> {
                    if (additionalProperties == null) additionalProperties = new LinkedHashMap<>();
                    // readValueAsTree keeps the whole value, nested or scalar, and leaves the
                    // parser on its last token. A repeated unknown name keeps its last value.
                    additionalProperties.put(fieldName, (JsonNode) parser.readValueAsTree());
                }
            }
        }
        return new GetPromptResult(description, messagesList, _meta, resultType, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, GetPromptResult value) throws IOException {
        gen.writeStartObject();
        if (value.description() != null) {
            gen.writeStringProperty("description", value.description());
        }
        // messages is always written as an array, with one value per item expected from the
        // PromptMessage codec.
        gen.writeArrayPropertyStart("messages");
        for (PromptMessage item : value.messages()) {
            CodecRegistry.codecFor(PromptMessage.class).encode(gen, item);
        }
        gen.writeEndArray();
        // _meta, like description, is written only when non-null.
        if (value._meta() != null) {
            gen.writeName("_meta");
            CodecRegistry.codecFor(ResultMetaObject.class).encode(gen, value._meta());
        }
        gen.writeStringProperty("resultType", value.resultType());
        if (value.additionalProperties() != null) {
            // Extra properties follow resultType in their stored order and are written as raw JSON
            // text, so {"x":[1]} goes out as the same JSON, not as a quoted string.
            for (var entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }

    /**
     * Helper to decode primitive or tree values.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null gives null for any type. Otherwise the requested type picks the accessor, with
        // a tree as the fallback.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Helper to encode primitive or tree values.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        // Types are tested in order. Anything not listed is written as its toString string.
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
