/*
 * Reads and writes the params object of a get-prompt request: a name, a map of free-form
 * arguments, a _meta object, an inputResponses object and a requestState string. decode walks the
 * object property by property and collects each argument as a JsonNode tree. It hands _meta and
 * inputResponses to the codecs the CodecRegistry returns for their types and drops unknown
 * properties. encode always writes name and _meta, but writes arguments, inputResponses and
 * requestState only when they are non-null, so a value decoded without them is written back
 * without them.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.GetPromptRequestParams;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.InputResponses;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.RequestMetaObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for GetPromptRequestParams.
 */
public class GetPromptRequestParamsCodec implements Codec<GetPromptRequestParams> {

    @Override
    public GetPromptRequestParams decode(JsonParser parser) throws IOException {
        // Properties missing from the input leave these null when the record is built.
        String name = null;
        Map<String, JsonNode> argumentsMap = null;
        RequestMetaObject _meta = null;
        InputResponses inputResponses = null;
        String requestState = null;

        // Entered on the params START_OBJECT and left on its END_OBJECT, which the calling codec's
        // loop then steps past.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "name" -> name = parser.getString();
                case "arguments" -> {
                    // A non-object arguments value, such as null, leaves argumentsMap null rather
                    // than empty, while {} gives an empty map.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // LinkedHashMap keeps the arguments in input order, which encode later
                        // replays. A repeated key keeps its last value but its first position.
                        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the whole value, nested or scalar, and
                            // leaves the parser on its last token, so the next nextToken lands on
                            // the following key or the closing brace.
                            map.put(key, (JsonNode) parser.readValueAsTree());
                        }
                        argumentsMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    // As with arguments, only an object is decoded, and a non-object _meta leaves
                    // the field null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        _meta = CodecRegistry.codecFor(RequestMetaObject.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "inputResponses" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        inputResponses = CodecRegistry.codecFor(InputResponses.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "requestState" -> requestState = parser.getString();
                // Unknown properties are skipped whole. skipChildren passes a nested object or
                // array and leaves a scalar for the loop's nextToken.
                default -> parser.skipChildren();
            }
        }
        return new GetPromptRequestParams(name, argumentsMap, _meta, inputResponses, requestState);
    }

    @Override
    public void encode(JsonGenerator gen, GetPromptRequestParams value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("name", value.name());
        // A null map omits arguments entirely, while an empty map writes "arguments":{}.
        if (value.arguments() != null) {
            gen.writeObjectPropertyStart("arguments");
            for (var entry : value.arguments().entrySet()) {
                gen.writeName(entry.getKey());
                // Each argument tree is written as raw JSON text from toString, so {"n":1} goes
                // out unchanged rather than as a quoted string.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        // Unlike the optional properties around it, the _meta name is always written, and the
        // RequestMetaObject codec is relied on to write exactly one value after it.
        gen.writeName("_meta");
        CodecRegistry.codecFor(RequestMetaObject.class).encode(gen, value._meta());
        // Omitted when null, so absent inputResponses and requestState stay absent on output.
        if (value.inputResponses() != null) {
            gen.writeName("inputResponses");
            CodecRegistry.codecFor(InputResponses.class).encode(gen, value.inputResponses());
        }
        if (value.requestState() != null) {
            gen.writeStringProperty("requestState", value.requestState());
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
        // Types are tested in order. Anything not listed is written as its toString string, so an
        // Integer 5 becomes "5".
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
