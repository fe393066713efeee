/*
 * Reads and writes the JSON-RPC response envelope around a tool-call result: a result object, the
 * jsonrpc string and the request id. decode hands the result object to the Result codec from
 * CodecRegistry and drops unknown properties. encode writes all three properties on every call,
 * passing the id through encodeValue so that a String id or a tree id keeps its JSON form.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolResultResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Result;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class CallToolResultResponseCodec implements Codec<CallToolResultResponse> {

    /**
     * Entered on START_OBJECT and returns on the matching END_OBJECT. Each branch leaves the
     * parser on the last token of its value, so the loop's nextToken finds the next name.
     */
    @Override
    public CallToolResultResponse decode(JsonParser parser) throws IOException {
        Result result = null;
        String jsonrpc = null;
        Object id = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.currentName();
            parser.nextToken();
            switch (field) {
                case "result" -> {
                    // A result that is not an object, including null, is skipped and result stays
                    // null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        result = CodecRegistry.codecFor(Result.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> {
                    jsonrpc = parser.getString();
                }
                case "id" -> {
                    // A string id stays a String; a number (any other value) is kept as a tree.
                    id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                            : decodeValue(parser, JsonNode.class);
                }
                default -> {
                    // skipChildren passes over nested objects or arrays in full and does nothing
                    // on scalars, so an unknown property of any shape is dropped without losing
                    // the loop's place.
                    parser.skipChildren();
                }
            }
        }
        return new CallToolResultResponse(result, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, CallToolResultResponse value) throws IOException {
        gen.writeStartObject();
        gen.writeName("result");
        CodecRegistry.codecFor(Result.class).encode(gen, value.result());
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        // A numeric id kept as a tree is written raw, so 42 goes out as 42 and not "42"; a null id
        // is written as JSON null.
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    /**
     * Only the JsonNode path is reached here. JSON null returns before any tree is built, which is
     * how "id":null becomes Java null.
     */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL)
            return null;
        if (type == String.class)
            return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class)
            return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class)
            return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class)
            return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class)
            return (T) parser.readValueAsTree();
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
