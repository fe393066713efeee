/*
 * Reads and writes the JSON object of a get-prompt request: a method string, a params object, a
 * jsonrpc string and an id. decode walks the object one property at a time. It hands params to the
 * codec the CodecRegistry returns for GetPromptRequestParams and drops any property it does not
 * name. encode writes the four properties back in a fixed order. Both directions rely on the
 * nested codec consuming exactly the one value it was given.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.GetPromptRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.GetPromptRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for GetPromptRequest.
 */
public class GetPromptRequestCodec implements Codec<GetPromptRequest> {

    @Override
    public GetPromptRequest decode(JsonParser parser) throws IOException {
        // Each field starts null, so a property absent from the input reaches the GetPromptRequest
        // constructor as null.
        String method = null;
        GetPromptRequestParams params = null;
        String jsonrpc = null;
        Object id = null;

        // The parser must stand on the object's START_OBJECT when decode is called. Each pass
        // moves onto a property name, and the loop stops on the matching END_OBJECT, which is
        // where the caller resumes.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Steps from the name onto its value, so every branch below starts on the value's
            // first token.
            parser.nextToken();

            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    // Only an object is decoded. Any other value, such as null, leaves params
                    // null, and skipChildren passes over an array so the loop stays aligned.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(GetPromptRequestParams.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // A string id is kept as a String. Anything else goes through decodeValue, which
                // gives null for JSON null and a JsonNode tree otherwise, so an id of 7 is held as
                // a numeric node.
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                // Unknown properties are dropped. skipChildren jumps over a nested object or array
                // and does nothing on a scalar, which the next nextToken already passes.
                default -> parser.skipChildren();
            }
        }
        return new GetPromptRequest(method, params, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, GetPromptRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // The params name is always written, so a null params is written as JSON null and
        // otherwise the params codec must emit exactly one value for it.
        gen.writeName("params");
        if (value.params() == null) gen.writeNull();
        else CodecRegistry.codecFor(GetPromptRequestParams.class).encode(gen, value.params());
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        // A numeric id decoded as a JsonNode is written raw, so 7 goes back out as 7, not "7".
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    /**
     * Helper to decode primitive or tree values.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null yields null whatever type was asked for. Otherwise the requested type picks
        // the accessor, and any unlisted type falls back to reading a tree.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Helper to encode primitive or tree values.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        // Checked in order. A type not listed, such as an Integer 5, falls through to toString and
        // is written as the string "5", not a number.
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
