/*
 * Converts a JSON-RPC task-cancel request between JSON and CancelTaskRequest. decode reads method,
 * jsonrpc and id directly, delegates the params object to the CancelTaskRequest.Params codec from
 * CodecRegistry, and skips any other member. encode writes method, optional params, jsonrpc and id
 * in that order.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CancelTaskRequest;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class CancelTaskRequestCodec implements Codec<CancelTaskRequest> {
    /**
     * Uses the same member loop as the other codecs. The parser starts on START_OBJECT and each
     * branch ends on its value's last token. Unknown members are discarded by skipChildren, which
     * also steps over a nested object or array whole.
     */
    @Override
    public CancelTaskRequest decode(JsonParser parser) throws IOException {
        String method = null;
        CancelTaskRequest.Params params = null;
        String jsonrpc = null;
        Object id = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method":
                    method = parser.getString();
                    break;
                case "params":
                    // The nested codec runs only when params is an object, so it starts on
                    // START_OBJECT; a null or scalar params leaves the field null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(CancelTaskRequest.Params.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "jsonrpc":
                    jsonrpc = parser.getString();
                    break;
                case "id":
                    // A string id stays a String. Any other token, such as 7, is kept as a
                    // JsonNode tree, and a JSON null becomes Java null through decodeValue.
                    id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                            : decodeValue(parser, JsonNode.class);
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        return new CancelTaskRequest(method, params, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, CancelTaskRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // params is omitted when null, while method, jsonrpc and id are written on every call.
        if (value.params() != null) {
            gen.writeName("params");
            CodecRegistry.codecFor(CancelTaskRequest.Params.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        // encodeValue writes a String id as a JSON string and a JsonNode id as raw JSON, so 7 goes
        // out as 7 and "a" as "a"; a null id is written as an explicit null.
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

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
