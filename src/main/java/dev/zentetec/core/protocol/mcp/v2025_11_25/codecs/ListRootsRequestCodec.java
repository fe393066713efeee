/*
 * Converts a ListRootsRequest to and from a JSON object token by token. params is passed to the
 * RequestParams codec from CodecRegistry in both directions rather than kept as raw trees. decode
 * accepts fields in any order and drops unknown ones. encode writes method, params, jsonrpc and id
 * in that order. A string id stays a String and any other id is held as a JsonNode.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListRootsRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.RequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ListRootsRequestCodec implements Codec<ListRootsRequest> {

    @Override
    public ListRootsRequest decode(JsonParser parser) throws IOException {
        String method = null;
        RequestParams params = null;
        String jsonrpc = null;
        Object id = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> {
                    method = parser.getString();
                }
                case "params" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // The delegate is only called with the parser on a START_OBJECT. Any other
                        // params value, null included, is skipped and params stays null.
                        params = CodecRegistry.codecFor(RequestParams.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> {
                    jsonrpc = parser.getString();
                }
                case "id" -> {
                    // Example: "id": "r" gives the String r, "id": 3 gives a numeric JsonNode, and
                    // a JSON null gives null.
                    id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                            : decodeValue(parser, JsonNode.class);
                }
                // Unknown fields and their nested content are skipped and lost.
                default -> parser.skipChildren();
            }
        }

        return new ListRootsRequest(method, params, jsonrpc, id );
    }

    @Override
    public void encode(JsonGenerator gen, ListRootsRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        if (value.params() != null) {
            // The property name is written here, so the delegate writes only the object value in
            // that slot.
            gen.writeName("params");
            CodecRegistry.codecFor(RequestParams.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        // Written whether or not an id is present, giving "id": null when it is null.
        gen.writeName("id");
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    /**
     * A JSON null returns null first, and any type not listed falls through to a JsonNode tree.
     */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) (Boolean) parser.getBooleanValue();
        if (type == Long.class || type == long.class) return (T) (Long) parser.getLongValue();
        if (type == Double.class || type == double.class) return (T) (Double) parser.getDoubleValue();
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Types are tested in order. An unmatched value is written as its toString in quotes, e.g. an
     * Integer 5 becomes "5".
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String) { gen.writeString((String) value); return; }
        if (value instanceof Boolean) { gen.writeBoolean((Boolean) value); return; }
        if (value instanceof Long) { gen.writeNumber((Long) value); return; }
        if (value instanceof Double) { gen.writeNumber((Double) value); return; }
        if (value instanceof JsonNode) { gen.writeRawValue(value.toString()); return; }
        gen.writeString(value.toString());
    }
}
