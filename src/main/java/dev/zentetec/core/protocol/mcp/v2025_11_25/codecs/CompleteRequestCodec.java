package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CompleteRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CompleteRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Maps the completion request object: method, params, jsonrpc and id.
 */
public class CompleteRequestCodec implements Codec<CompleteRequest> {

    /**
     * Expects the parser on the object's START_OBJECT. Missing keys leave their fields null.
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
                    // Only an object goes to the CompleteRequestParams codec. Other values are
                    // skipped, which leaves params null.
                    if (parser.currentToken() != JsonToken.START_OBJECT) {
                        parser.skipChildren();
                    } else {
                        params = CodecRegistry.<CompleteRequestParams>codecFor(CompleteRequestParams.class).decode(parser);
                    }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : parser.readValueAsTree();
                default -> parser.skipChildren();
            }
        }

        return new CompleteRequest(method, params, jsonrpc, id);
    }

    /**
     * Writes the keys in a fixed order. params is required for this request but is left out when
     * null.
     */
    @Override
    public void encode(JsonGenerator gen, CompleteRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        if (value.params() != null) {
            gen.writeName("params");
            CodecRegistry.<CompleteRequestParams>codecFor(CompleteRequestParams.class).encode(gen, value.params());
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
