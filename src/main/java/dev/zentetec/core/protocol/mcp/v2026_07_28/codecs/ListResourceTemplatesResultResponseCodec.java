/*
 * Reads and writes a JSON-RPC response whose result is a resource template listing. The result
 * object is handed in both directions to the codec CodecRegistry returns for
 * ListResourceTemplatesResult. decode drops any field other than result, jsonrpc and id, and
 * encode writes those three in that order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourceTemplatesResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourceTemplatesResultResponse;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ListResourceTemplatesResultResponseCodec
        implements Codec<ListResourceTemplatesResultResponse> {

    /**
     * Needs the parser on the response's START_OBJECT and leaves it on the matching END_OBJECT,
     * since each case reads or skips its value completely.
     */
    @Override
    public ListResourceTemplatesResultResponse decode(JsonParser parser) throws IOException {
        // Init fields
        ListResourceTemplatesResult result = null;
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
                        result = CodecRegistry.codecFor(ListResourceTemplatesResult.class)
                                .decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                }
                // jsonrpc is read as text. A string id stays a String; a number is kept as a tree.
                case "jsonrpc" -> jsonrpc = parser.getString();
                // A JSON null id reaches decodeValue and comes back as null.
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                // skipChildren jumps over an unknown nested object or array and does nothing on a
                // scalar, which keeps the loop on field names.
                default -> {
                    parser.skipChildren();
                }
            }
        }
        return new ListResourceTemplatesResultResponse(result, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, ListResourceTemplatesResultResponse value)
            throws IOException {
        gen.writeStartObject();
        gen.writeName("result");
        CodecRegistry.codecFor(ListResourceTemplatesResult.class).encode(gen, value.result());
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    /**
     * Checks for JSON null first, so every requested type yields null for it. This class uses only
     * the JsonNode case.
     */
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
     * Writes each supported type in its JSON form, and a JsonNode id as its raw JSON text. A type
     * not listed, such as an Integer 5, becomes the string "5".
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
