/*
 * Converts a client notification object to and from JSON by streaming tokens, and hands the nested
 * params object to the CancelledNotificationParams codec from CodecRegistry in both directions.
 * decode walks the object one key at a time and keeps the last value seen for a repeated key.
 * encode writes method, params and jsonrpc in that fixed order, whatever the input order was.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CancelledNotificationParams;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ClientNotification;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Reads and writes a client notification with its method, params and jsonrpc. params is always
 * read as CancelledNotificationParams, as the model types it. Unknown fields are skipped.
 */
public class ClientNotificationCodec implements Codec<ClientNotification> {

    @Override
    public ClientNotification decode(JsonParser parser) throws IOException {
        String method = null;
        CancelledNotificationParams params = null;
        String jsonrpc = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.currentName();
            // Moves from the key to its value, so each branch starts on the value's first token.
            parser.nextToken();
            switch (field) {
                case "method" -> {
                    method = parser.getString();
                }
                case "params" -> {
                    // Params that are not an object are skipped, which leaves params null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // The nested codec returns on the params object's END_OBJECT, so the outer
                        // loop's next call to nextToken lands on the following key.
                        params = CodecRegistry.codecFor(CancelledNotificationParams.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> {
                    jsonrpc = parser.getString();
                }
                default -> {
                    // skipChildren jumps past a nested object or array so that its inner keys are
                    // not taken as top-level fields; on a scalar it does nothing.
                    parser.skipChildren();
                }
            }
        }
        return new ClientNotification(method, params, jsonrpc);
    }

    @Override
    public void encode(JsonGenerator gen, ClientNotification value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        gen.writeName("params");
        // params is written as a JSON null when absent, rather than being omitted.
        if (value.params() == null) {
            gen.writeNull();
        } else {
            CodecRegistry.codecFor(CancelledNotificationParams.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeEndObject();
    }
}
