/*
 * Reads and writes a JSON-RPC response whose result is a prompt listing, token by token with
 * Jackson's streaming parser and generator. The result object is handed in both directions to the
 * codec CodecRegistry returns for ListPromptsResult. decodeValue and encodeValue carry the id: a
 * non-string id is kept as a JSON tree and written back as raw JSON.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListPromptsResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListPromptsResultResponse;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ListPromptsResultResponseCodec implements Codec<ListPromptsResultResponse> {

    /**
     * Expects the parser on the object's START_OBJECT and stops on its END_OBJECT. Each case
     * consumes its whole value, so the next nextToken lands on a field name or the closing brace.
     * Fields that never appear stay null.
     */
    @Override
    public ListPromptsResultResponse decode(JsonParser parser) throws IOException {
        // Init fields
        ListPromptsResult result = null;
        String jsonrpc = null;
        Object id = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "result" -> {
                    // A result that is not an object, such as null, is skipped and leaves result
                    // null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        result = CodecRegistry.codecFor(ListPromptsResult.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // A JSON null id becomes null in decodeValue. A number such as 7 becomes a tree
                // that encode writes back as 7.
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                // Unknown fields are dropped. skipChildren passes over a nested object or array
                // whole and does nothing for a scalar.
                default -> {
                    parser.skipChildren();
                }
            }
        }
        return new ListPromptsResultResponse(result, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, ListPromptsResultResponse value) throws IOException {
        gen.writeStartObject();
        gen.writeName("result");
        CodecRegistry.codecFor(ListPromptsResult.class).encode(gen, value.result());
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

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

    /**
     * Any type not listed here is written as its toString text, so an Integer 5 becomes the string
     * "5".
     */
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
