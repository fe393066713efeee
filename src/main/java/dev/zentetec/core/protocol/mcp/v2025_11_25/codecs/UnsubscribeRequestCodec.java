/*
 * Converts an unsubscribe request between its JSON-RPC object form and the UnsubscribeRequest
 * record, with one streaming pass each way. decode collects the four known members into locals,
 * hands the params object to the registry's params codec, and builds the record once the closing
 * brace is reached. encode writes the same four members back in a fixed order. decodeValue and
 * encodeValue carry the id, which may be a string or any other JSON value.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.UnsubscribeRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.UnsubscribeRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for {@link UnsubscribeRequest}.
 */
public class UnsubscribeRequestCodec implements Codec<UnsubscribeRequest> {

    /**
     * Precondition: the parser sits on the request's START_OBJECT. On return it sits on the
     * matching END_OBJECT, so a caller's own loop can keep reading. Members may come in any order,
     * and a repeated name overwrites the earlier value.
     */
    @Override
    public UnsubscribeRequest decode(JsonParser parser) throws IOException {
        String mcp_method = null;
        UnsubscribeRequestParams mcp_params = null;
        String mcp_jsonrpc = null;
        Object mcp_id = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String mcp_field = parser.currentName();
            // Steps from the member name onto its value, so each case reads or skips the value
            // token itself.
            parser.nextToken();
            switch (mcp_field) {
                case "method" -> mcp_method = parser.getString();
                case "params" -> {
                    // Anything other than an object here, such as null, is skipped and params
                    // stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        mcp_params = CodecRegistry.codecFor(UnsubscribeRequestParams.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "jsonrpc" -> mcp_jsonrpc = parser.getString();
                // A string id stays a String. Any other token goes through decodeValue, so null
                // becomes null and a number such as 7 becomes a JsonNode tree that re-encodes as
                // the bare 7, keeping the id's JSON type.
                case "id" -> mcp_id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                // skipChildren passes over a whole nested object or array and leaves scalars as
                // they are, so unknown members of any shape are ignored.
                default -> parser.skipChildren();
            }
        }

        return new UnsubscribeRequest(mcp_method, mcp_params, mcp_jsonrpc, mcp_id);
    }

    @Override
    public void encode(JsonGenerator gen, UnsubscribeRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        gen.writeName("params");
        // params is always written, as an explicit null when absent, so a decoded request that had
        // no params re-encodes with "params": null.
        if (value.params() == null) {
            gen.writeNull();
        } else {
            CodecRegistry.codecFor(UnsubscribeRequestParams.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // A JSON null yields null for every target type before any typed read is tried.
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
        // Any other type is read as a tree
        return (T) parser.readValueAsTree();
    }

    /**
     * Encodes a value, handling String, Boolean, Long, Double, and JsonNode explicitly.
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
        } else if (value instanceof JsonNode node) {
            // The node's JSON text is copied in unchanged, so nested objects and arrays keep their
            // structure.
            gen.writeRawValue(node.toString());
        } else {
            // For enums and other objects, use toString as fallback
            gen.writeString(value.toString());
        }
    }
}
