/*
 * Wraps a discovery result in its JSON-RPC response envelope of result, jsonrpc and id. decode
 * hands an object-valued result to the DiscoverResult codec and keeps id as a String or a JSON
 * tree. encode writes result, jsonrpc and id in that order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.DiscoverResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.DiscoverResultResponse;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;

public class DiscoverResultResponseCodec implements Codec<DiscoverResultResponse> {

    @Override
    public DiscoverResultResponse decode(JsonParser parser) throws IOException {
        // Fields absent from the input stay null.
        DiscoverResult result = null;
        String jsonrpc = null;
        Object id = null;

        while (parser.nextToken() != tools.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "result" -> {
                    if (parser.currentToken() == tools.jackson.core.JsonToken.START_OBJECT) {
                        result = CodecRegistry.codecFor(DiscoverResult.class).decode(parser);
                    } else {
                        // A non-object result, such as JSON null, leaves result null.
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // String ids stay String; numbers and other non-null tokens become trees through
                // decodeValue, and a JSON null id yields null.
                case "id" -> id = parser.currentToken() == tools.jackson.core.JsonToken.VALUE_STRING
                        ? parser.getString() : decodeValue(parser, tools.jackson.databind.JsonNode.class);
                // Unknown properties are skipped whole.
                default -> parser.skipChildren();
            }
        }
        
        return new DiscoverResultResponse(result, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, DiscoverResultResponse value) throws IOException {
        gen.writeStartObject();
        gen.writeName("result");
        // result is handed to the nested codec without a null check.
        CodecRegistry.codecFor(DiscoverResult.class).encode(gen, value.result());
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        // id is always written, as the string or number it holds.
        gen.writeName("id");
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }
    
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == tools.jackson.core.JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == tools.jackson.databind.JsonNode.class) return (T) parser.readValueAsTree();
        // Any other type is read as a JSON tree
        return (T) parser.readValueAsTree();
    }

    /**
     * A numeric id held as a tree is written raw, so 7 stays 7 rather than becoming "7".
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
        } else if (value instanceof tools.jackson.databind.JsonNode n) {
            gen.writeRawValue(n.toString());
        } else {
            gen.writeString(value.toString());
        }
    }
}
