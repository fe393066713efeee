/*
 * Reads and writes an ElicitRequest JSON object with method, jsonrpc, id and params, and hands
 * params to the ElicitRequestParams codec from CodecRegistry. Unknown properties are skipped on
 * decode and so are lost. encode always writes all four properties, using null for absent params
 * or id.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ElicitRequestCodec implements Codec<ElicitRequest> {

    @Override
    public ElicitRequest decode(JsonParser parser) throws IOException {
        String method = null;
        ElicitRequestParams params = null;
        String jsonrpc = null;
        Object id = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "method" -> { method = parser.getString(); }
                case "params" -> {
                    // A params value that is not an object, such as null, is skipped and leaves
                    // params null; skipChildren passes over an array whole.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(ElicitRequestParams.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> { jsonrpc = parser.getString(); }
                // A string id stays a String, any other id is read by decodeValue as a tree, and
                // JSON null gives null. Example: "id": 7 becomes a numeric tree, which encodeValue
                // writes raw as 7, so the id keeps its JSON type.
                case "id" -> { id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class); }
                default -> {
                    // Skips an unknown object or array whole; a scalar has already been consumed
                    // by the nextToken above.
                    parser.skipChildren();
                }
            }
        }

        return new ElicitRequest(method, params, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, ElicitRequest value) throws IOException {
        gen.writeStartObject();
        
        gen.writeStringProperty("method", value.method());
        
        gen.writeName("params");
        // Absent params are written as "params": null rather than left out.
        if (value.params() == null) gen.writeNull();
        else CodecRegistry.codecFor(ElicitRequestParams.class).encode(gen, value.params());
        
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        
        // id goes out as the string or number it holds.
        gen.writeName("id");
        encodeValue(gen, value.id());

        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // Null is checked first, so "id": null decodes to null whatever type is asked for.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) gen.writeNull();
        else if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
