package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for CompleteRequest.
 */
public class CompleteRequestCodec implements Codec<CompleteRequest> {

    /**
     * Expects the parser on the request's START_OBJECT and returns with it on the matching
     * END_OBJECT. Members that never appear stay null.
     */
    @Override
    public CompleteRequest decode(JsonParser parser) throws IOException {
        String method = null;
        CompleteRequestParams params = null;
        String jsonrpc = null;
        Object id = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    // A params value that is not an object is skipped and params stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(CompleteRequestParams.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // A string id stays a String; a number (any other value) is kept as a tree.
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : parser.readValueAsTree();
                default -> parser.skipChildren();
            }
        }
        return new CompleteRequest(method, params, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, CompleteRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        if (value.params() != null) {
            gen.writeName("params");
            CodecRegistry.codecFor(CompleteRequestParams.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        // A String goes out quoted; a number tree (or any other id) goes out as its own JSON text.
        if (value.id() instanceof String s) {
            gen.writeString(s);
        } else {
            gen.writeRawValue(String.valueOf(value.id()));
        }
        gen.writeEndObject();
    }
}
