/*
 * Reads and writes the JSON-RPC response envelope that carries a ListResourcesResult, handing the
 * result body to the ListResourcesResult codec from the registry. Decoding keeps only result,
 * jsonrpc and id and skips every other property. Encoding writes all three, in that order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourcesResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourcesResultResponse;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for {@link ListResourcesResultResponse}.
 */
public class ListResourcesResultResponseCodec implements Codec<ListResourcesResultResponse> {

    /**
     * Starts on START_OBJECT and stops on the matching END_OBJECT, each case consuming exactly one
     * property value.
     */
    @Override
    public ListResourcesResultResponse decode(JsonParser parser) throws IOException {
        ListResourcesResult result = null;
        String jsonrpc = null;
        Object id = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "result": {
                        if (parser.currentToken() == JsonToken.START_OBJECT) {
                            result = CodecRegistry.codecFor(ListResourcesResult.class).decode(parser);
                        } else {
                            // A result that is not an object, such as null, is skipped and result
                            // stays null.
                            parser.skipChildren();
                        }
                        break;
                    }
                case "jsonrpc": {
                        jsonrpc = parser.getString();
                        break;
                    }
                case "id": {
                        // A string id stays a String; a number (any other value) is kept as a tree.
                        id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                                : decodeValue(parser, JsonNode.class);
                        break;
                    }
                default: {
                        // skipChildren passes over a nested object or array whole and does nothing
                        // on a scalar, so unknown members of any shape are dropped without putting
                        // the loop out of step.
                        parser.skipChildren();
                    }
            }
        }
        return new ListResourcesResultResponse(
            result,
            jsonrpc,
            id
        );
    }

    @Override
    public void encode(JsonGenerator gen, ListResourcesResultResponse value) throws IOException {
        gen.writeStartObject();
        gen.writeName("result");
        // The nested codec writes the result object's own braces; this method only supplies the
        // property name before it.
        CodecRegistry.codecFor(ListResourcesResult.class).encode(gen, value.result());
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        // An id decoded from a string comes back as a String and is quoted. One decoded from a
        // number is a JsonNode written raw, so 7 stays 7 rather than "7". A null id writes null.
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    /**
     * Returns null for a JSON null token; otherwise it reads a String, Boolean, Long or Double by
     * type, or a JsonNode tree for anything else.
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
     * Writes null, string, boolean and number values as their JSON kinds, a JsonNode as raw text,
     * and any other object as its toString string.
     */
    @SuppressWarnings("unchecked")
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
