/*
 * Handles the JSON-RPC request envelope for discovery: method, params, jsonrpc and id. decode
 * accepts the fields in any order and delegates an object-valued params to the RequestParams
 * codec. encode always writes all four properties, using JSON null where params or id is null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.DiscoverRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.RequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;

public class DiscoverRequestCodec implements Codec<DiscoverRequest> {

    @Override
    public DiscoverRequest decode(JsonParser parser) throws IOException {
        // Fields absent from the input stay null.
        String method = null;
        RequestParams params = null;
        String jsonrpc = null;
        Object id = null;

        while (parser.nextToken() != tools.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    if (parser.currentToken() == tools.jackson.core.JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(RequestParams.class).decode(parser);
                    } else {
                        // A non-object params, such as JSON null, leaves params null.
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // A string id stays a String; a number (any other value) is kept as a tree.
                case "id" -> id = parser.currentToken() == tools.jackson.core.JsonToken.VALUE_STRING
                        ? parser.getString() : decodeValue(parser, tools.jackson.databind.JsonNode.class);
                // Unknown properties are discarded.
                default -> parser.skipChildren();
            }
        }
        
        return new DiscoverRequest(method, params, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, DiscoverRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // params is written even when null, so a request decoded without params re-encodes with
        // "params":null.
        gen.writeName("params");
        if (value.params() == null) {
            gen.writeNull();
        } else {
            CodecRegistry.codecFor(RequestParams.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        // A String id is written quoted and a numeric tree raw, so "id":7 and "id":"7" each
        // round-trip unchanged; a null id becomes JSON null.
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
     * Handles the String and JsonNode forms an id can take after decoding, plus null.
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
