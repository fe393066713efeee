/*
 * Reads and writes the JSON-RPC response envelope for a get-prompt call: a result object, a
 * jsonrpc string and an id. The result goes through the codec the CodecRegistry returns for the
 * general Result type, so decode yields whatever that codec builds. encode always writes all three
 * names in a fixed order and passes the id through encodeValue so its string or number form is
 * kept.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.GetPromptResultResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Result;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for GetPromptResultResponse.
 */
public class GetPromptResultResponseCodec implements Codec<GetPromptResultResponse> {

    @Override
    public GetPromptResultResponse decode(JsonParser parser) throws IOException {
        Result result = null;
        String jsonrpc = null;
        Object id = null;

        // Entered on the envelope's START_OBJECT and left on its END_OBJECT. Each pass moves onto
        // a property name and then onto its value.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "result" -> {
                    // Only an object is decoded, and any other result value leaves result null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        result = CodecRegistry.codecFor(Result.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // A string id stays a String; a number is kept as a tree. An absent id stays null.
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                // Unknown properties such as error are skipped whole, with nested objects and
                // arrays passed by skipChildren.
                default -> parser.skipChildren();
            }
        }
        return new GetPromptResultResponse(result, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, GetPromptResultResponse value) throws IOException {
        gen.writeStartObject();
        gen.writeName("result");
        // The result name is always written, and the Result codec is relied on to write exactly
        // one value after it.
        CodecRegistry.codecFor(Result.class).encode(gen, value.result());
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        // A String id is written as a string and a JsonNode id raw, so an id decoded from 7 is
        // written back as 7.
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    /**
     * Helper to decode primitive or tree values.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null gives null for any type, and an unlisted type falls back to a tree.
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
        // Types are tested in order. Anything not listed is written as its toString string, so an
        // Integer 5 becomes "5".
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
