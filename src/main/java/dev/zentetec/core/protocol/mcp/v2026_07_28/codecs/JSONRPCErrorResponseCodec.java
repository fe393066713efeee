/*
 * Maps JSONRPCErrorResponse records to and from JSON objects with the jsonrpc, id and error
 * members. Decoding pulls each member into a local and hands the nested error object to the codec
 * that CodecRegistry returns for the Error model. Encoding writes the members in a fixed order and
 * delegates error to that same registry codec. The helpers at the bottom convert scalar and tree
 * values such as the id.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.JSONRPCErrorResponse;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for {@link JSONRPCErrorResponse}.
 */
public class JSONRPCErrorResponseCodec implements Codec<JSONRPCErrorResponse> {

    @Override
    public JSONRPCErrorResponse decode(JsonParser parser) throws IOException {
        String Jsonrpc = null;
        Object Id = null;
        dev.zentetec.core.protocol.mcp.v2026_07_28.models.Error Error = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken(); // advance to value
            switch (fieldName) {
                case "jsonrpc" -> Jsonrpc = parser.getString();
                // A string id is kept as a String. Any other id is read through decodeValue, so
                // JSON null gives null and a number such as 7 comes back as a JsonNode tree.
                case "id" -> Id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                case "error" -> {
                    // Only an object is handed to the Error codec; any other value is skipped and
                    // Error stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        Error = CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Error.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> parser.skipChildren();
            }
        }

        return new JSONRPCErrorResponse(Jsonrpc, Id, Error);
    }

    @Override
    public void encode(JsonGenerator gen, JSONRPCErrorResponse value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        // A null id leaves the member out. A String id is written as a string and a JsonNode id as
        // its raw JSON, matching what decode produced.
        if (value.id() != null) {
            gen.writeName("id");
            encodeValue(gen, value.id());
        }
        gen.writeName("error");
        // error has no null check here; what a null error produces depends on the registry's Error
        // codec.
        CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Error.class).encode(gen, value.error());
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
        // Any other type is read as a tree
        return (T) parser.readValueAsTree();
    }

    @SuppressWarnings("unchecked")
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) {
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
