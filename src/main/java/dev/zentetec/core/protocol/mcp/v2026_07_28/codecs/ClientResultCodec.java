package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ClientResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResultMetaObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Client result: an optional "_meta", a "resultType", and every other member kept in
 * additionalProperties.
 */
public class ClientResultCodec implements Codec<ClientResult> {

    @Override
    public ClientResult decode(JsonParser parser) throws IOException {
        ResultMetaObject _meta = null;
        String resultType = null;
        Map<String, JsonNode> additionalProperties = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        _meta = CodecRegistry.codecFor(ResultMetaObject.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "resultType" -> {
                    resultType = parser.getString();
                }
                default -> {
                    // The map is created only on the first extra member, so an object without
                    // extras yields null.
                    if (additionalProperties == null) additionalProperties = new LinkedHashMap<>();
                    additionalProperties.put(fieldName, parser.readValueAsTree());
                }
            }
        }
        return new ClientResult(_meta, resultType, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, ClientResult value) throws IOException {
        gen.writeStartObject();
        if (value._meta() != null) {
            gen.writeName("_meta");
            CodecRegistry.codecFor(ResultMetaObject.class).encode(gen, value._meta());
        }
        // resultType is always written, even when it was absent on input.
        gen.writeStringProperty("resultType", value.resultType());
        if (value.additionalProperties() != null) {
            // Extra members are written at the top level after resultType, in their input order.
            for (Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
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
        // JSON null yields Java null before any type check.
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
