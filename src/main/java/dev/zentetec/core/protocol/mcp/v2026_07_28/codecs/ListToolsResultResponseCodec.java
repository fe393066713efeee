/*
 * Converts a JSON-RPC response that carries a tools-list result. The result object goes to the
 * ListToolsResult codec from CodecRegistry, while jsonrpc and id are handled here. Properties
 * other than result, jsonrpc and id are skipped on decode, so they are gone after a round trip.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListToolsResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListToolsResultResponse;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ListToolsResultResponseCodec implements Codec<ListToolsResultResponse> {

    /**
     * Reads properties until END_OBJECT. A result that is not an object is skipped and stays null.
     */
    @Override
    public ListToolsResultResponse decode(JsonParser parser) throws IOException {
        ListToolsResult result = null;
        String jsonrpc = null;
        Object id = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "result" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        result = CodecRegistry.codecFor(ListToolsResult.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // A string id stays a String; a number (any other value) is kept as a tree.
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                // An unknown value is skipped whole, nested objects or arrays included, so the
                // loop resumes at the next property name.
                default -> parser.skipChildren();
            }
        }
        return new ListToolsResultResponse(result, jsonrpc, id);
    }

    /**
     * Writes result, jsonrpc and id in that order, whatever order they were read in. An id of 7 is
     * decoded as a tree and comes back as 7 through encodeValue's JsonNode branch, and a string id
     * is written as a JSON string.
     */
    @Override
    public void encode(JsonGenerator gen, ListToolsResultResponse value) throws IOException {
        gen.writeStartObject();
        gen.writeName("result");
        CodecRegistry.codecFor(ListToolsResult.class).encode(gen, value.result());
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    /**
     * A JSON null id returns null here before any tree is read, so encode writes it back as JSON
     * null.
     */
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

    /**
     * Dispatches on the runtime type: Long and Double are written as numbers, and anything
     * unmatched is written as its toString text in quotes.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) { gen.writeString(s); return; }
        if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
        if (value instanceof Long l) { gen.writeNumber(l); return; }
        if (value instanceof Double d) { gen.writeNumber(d); return; }
        if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
        gen.writeString(value.toString());
    }
}
