/*
 * Converts a task lookup request envelope between JSON and GetTaskRequest. decode takes method,
 * jsonrpc, an id kept as a String or a tree node, and a params object. params is handed to the
 * GetTaskRequest.Params codec from CodecRegistry, and unknown fields are dropped. encode always
 * writes all four properties in a fixed order: method, params, jsonrpc, id.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetTaskRequest;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class GetTaskRequestCodec implements Codec<GetTaskRequest> {

    @Override
    public GetTaskRequest decode(JsonParser parser) throws IOException {
        String method = null;
        GetTaskRequest.Params params = null;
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
                    // A params that is not an object, JSON null included, is skipped and decodes
                    // to null, so a null params survives a round trip as null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(GetTaskRequest.Params.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> {
                    jsonrpc = parser.getString();
                }
                case "id" -> {
                    // String ids stay String; numbers and other values become tree nodes, and JSON
                    // null becomes null. For example, "id": 12 decodes to a numeric node and is
                    // re-encoded as 12.
                    id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                            : decodeValue(parser, JsonNode.class);
                }
                default -> parser.skipChildren();
            }
        }
        return new GetTaskRequest(method, params, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, GetTaskRequest value) throws IOException {
        gen.writeStartObject();
        // method and jsonrpc have no null check, so both properties are always present.
        gen.writeStringProperty("method", value.method());
        gen.writeName("params");
        // A null params is written as JSON null; any other is passed to the Params codec.
        if (value.params() == null) {
            gen.writeNull();
        } else {
            CodecRegistry.codecFor(GetTaskRequest.Params.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        // encodeValue keeps the id's JSON type: a String goes out quoted, a tree node as its own
        // text, and null as JSON null.
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) {
            return (T) parser.getString();
        }
        if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.valueOf(parser.getBooleanValue());
        }
        if (type == Long.class || type == long.class) {
            return (T) Long.valueOf(parser.getLongValue());
        }
        if (type == Double.class || type == double.class) {
            return (T) Double.valueOf(parser.getDoubleValue());
        }
        if (type == JsonNode.class) {
            return (T) parser.readValueAsTree();
        }
        return (T) parser.readValueAsTree();
    }

    /**
     * Unlisted runtime types fall to the last branch and are written as strings, so a Long stays
     * numeric but Integer 4 becomes "4".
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
        } else if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
        } else {
            gen.writeString(value.toString());
        }
    }
}
