/*
 * Converts a task-payload request envelope between JSON and GetTaskPayloadRequest. decode reads
 * method, jsonrpc, an id that may be a string or any other JSON value, and a params object. params
 * is handed to the Params codec found in CodecRegistry. encode writes method, params when present,
 * jsonrpc and id, with id going through encodeValue so its JSON type is kept; other top-level
 * fields are dropped.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetTaskPayloadRequest;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class GetTaskPayloadRequestCodec implements Codec<GetTaskPayloadRequest> {

    @Override
    public GetTaskPayloadRequest decode(JsonParser parser) throws IOException {
        String method = null;
        GetTaskPayloadRequest.Params params = null;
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
                    // Only an object is passed to the Params codec; a null or other value is
                    // skipped and params stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params =
                                CodecRegistry.codecFor(GetTaskPayloadRequest.Params.class)
                                        .decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> {
                    jsonrpc = parser.getString();
                }
                case "id" -> {
                    // A string id stays a String. Any other id becomes a tree node through
                    // decodeValue, and a JSON null id becomes null; for example, "id": 7 yields a
                    // numeric node that encodeValue writes back as 7, not "7".
                    id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                            : decodeValue(parser, JsonNode.class);
                }
                // Unknown top-level fields are skipped along with their nested content and are
                // lost.
                default -> parser.skipChildren();
            }
        }
        return new GetTaskPayloadRequest(method, params, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, GetTaskPayloadRequest value) throws IOException {
        gen.writeStartObject();
        // method and jsonrpc are written with no null check, so both properties always appear.
        gen.writeStringProperty("method", value.method());
        if (value.params() != null) {
            gen.writeName("params");
            // params is handed to the Params codec as it is. That codec reads taskId() from it, so
            // a null params is left out.
            CodecRegistry.codecFor(GetTaskPayloadRequest.Params.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        // id is always written: null as JSON null, a String as a string, and a tree node as its
        // own JSON text.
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
     * Picks a writer from the runtime type. An Integer or any other unlisted type is written as
     * its toString string, so Integer 3 becomes "3".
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
