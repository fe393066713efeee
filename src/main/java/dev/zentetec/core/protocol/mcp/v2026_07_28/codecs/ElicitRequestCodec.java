/*
 * Converts an elicitation request between JSON and ElicitRequest. The request has a string
 * "method" and a nested "params" object. decode reads the fields in one pass and hands "params" to
 * the codec that CodecRegistry returns for ElicitRequestParams. encode writes both fields in a
 * fixed order through the same lookup. The static helpers map one scalar or tree value to or from
 * Java objects.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ElicitRequestCodec implements Codec<ElicitRequest> {

    /**
     * Expects the parser on the object's START_OBJECT and leaves it on the matching END_OBJECT.
     * Each loop step reads a property name and then advances onto its value before the switch.
     */
    @Override
    public ElicitRequest decode(JsonParser parser) throws IOException {
        String method = null;
        ElicitRequestParams params = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> {
                    method = parser.getString();
                }
                case "params" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(ElicitRequestParams.class).decode(parser);
                    } else {
                        // A non-object value such as null is stepped over, so
                        // {"method":"m","params":null} decodes with params null.
                        parser.skipChildren();
                    }
                }
                default -> {
                    // Unknown fields of any shape are skipped whole, so encode never writes them
                    // back.
                    parser.skipChildren();
                }
            }
        }
        return new ElicitRequest(method, params);
    }

    @Override
    public void encode(JsonGenerator gen, ElicitRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // "params" is always written, even when null. A null params is written as JSON null.
        gen.writeName("params");
        if (value.params() == null) gen.writeNull();
        else CodecRegistry.codecFor(ElicitRequestParams.class).encode(gen, value.params());
        gen.writeEndObject();
    }

    /**
     * Returns null for a JSON null token. Otherwise it reads the value as the requested scalar, or
     * as a tree for any other type, and the casts are unchecked.
     */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * A JsonNode is written as its raw JSON text and any unlisted type as its toString, so an
     * Integer 5 becomes the string "5".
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
