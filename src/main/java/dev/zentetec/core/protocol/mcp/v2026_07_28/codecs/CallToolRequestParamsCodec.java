/*
 * Reads and writes the params object of a tool call with Jackson's streaming parser and generator.
 * decode takes name and requestState as strings and keeps arguments as an insertion-ordered map of
 * JSON trees. It delegates _meta and inputResponses to the codecs that CodecRegistry returns for
 * RequestMetaObject and InputResponses. encode writes the same properties in a fixed order: name
 * and _meta on every call, and arguments, inputResponses and requestState only when they are
 * non-null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolRequestParams;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.InputResponses;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.RequestMetaObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class CallToolRequestParamsCodec implements Codec<CallToolRequestParams> {

    @Override
    public CallToolRequestParams decode(JsonParser parser) throws IOException {
        String name = null;
        Map<String, JsonNode> argumentsMap = null;
        RequestMetaObject _meta = null;
        InputResponses inputResponses = null;
        String requestState = null;
        // decode starts on the object's START_OBJECT and ends on its END_OBJECT, which
        // CallToolRequestCodec relies on to resume its own loop after the params value.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "name" -> name = parser.getString();
                case "arguments" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // Each argument value is kept as an untyped tree, so
                        // {"path":"a.txt","limit":5} yields path as a text node and limit as a
                        // numeric node, with keys kept in their input order.
                        var map = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        argumentsMap = map;
                    } else { parser.skipChildren(); }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // Nested codecs are entered only on START_OBJECT and consume through the
                        // matching END_OBJECT; any other token is skipped and leaves the field
                        // null.
                        _meta = CodecRegistry.codecFor(RequestMetaObject.class).decode(parser);
                    } else { parser.skipChildren(); }
                }
                case "inputResponses" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        inputResponses = CodecRegistry.codecFor(InputResponses.class).decode(parser);
                    } else { parser.skipChildren(); }
                }
                case "requestState" -> requestState = parser.getString();
                default -> parser.skipChildren();
            }
        }
        return new CallToolRequestParams(name, argumentsMap, _meta, inputResponses, requestState);
    }

    @Override
    public void encode(JsonGenerator gen, CallToolRequestParams value) throws IOException {
        gen.writeStartObject();
            gen.writeStringProperty("name", value.name());
            if (value.arguments() != null) {
                gen.writeObjectPropertyStart("arguments");
                for (var entry : value.arguments().entrySet()) {
                    gen.writeName(entry.getKey());
                    // Argument trees are written back as raw JSON text, so their content and key
                    // order come out as they were read.
                    gen.writeRawValue(entry.getValue().toString());
                }
                gen.writeEndObject();
            }
            // Unlike the optional properties, the _meta name is always written, and the
            // RequestMetaObject codec must write exactly one value after it to keep the object
            // well-formed.
            gen.writeName("_meta");
            CodecRegistry.codecFor(RequestMetaObject.class).encode(gen, value._meta());
            if (value.inputResponses() != null) {
                gen.writeName("inputResponses");
                CodecRegistry.codecFor(InputResponses.class).encode(gen, value.inputResponses());
            }
            // requestState is optional: if it is absent on input, it is absent on output.
            if (value.requestState() != null) {
                gen.writeStringProperty("requestState", value.requestState());
            }
        gen.writeEndObject();
    }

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

    @SuppressWarnings("unchecked")
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) { gen.writeString(s); return; }
        if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
        if (value instanceof Long i) { gen.writeNumber(i); return; }
        if (value instanceof Double d) { gen.writeNumber(d); return; }
        if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
        gen.writeString(value.toString());
    }
}
