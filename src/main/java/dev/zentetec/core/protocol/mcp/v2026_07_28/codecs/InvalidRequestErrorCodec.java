/*
 * Reads and writes InvalidRequestError records as JSON objects through Jackson's token-level API.
 * decode walks one object, keeps the code, message and data members and constructs the record at
 * the closing brace. encode emits code and message and adds data only when it is non-null.
 * decodeValue and encodeValue are per-value converters that pick a branch by target class when
 * reading and by the value's class when writing.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.InvalidRequestError;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for {@link InvalidRequestError}.
 */
public class InvalidRequestErrorCodec implements Codec<InvalidRequestError> {

    /**
     * Called with the parser on START_OBJECT. Members may arrive in any order, and a repeated name
     * overwrites the value read earlier.
     */
    @Override
    public InvalidRequestError decode(JsonParser parser) throws IOException {
        String Code = null;
        String Message = null;
        JsonNode Data = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken(); // advance to value
            switch (fieldName) {
                case "code" -> Code = parser.getString();
                case "message" -> Message = parser.getString();
                // data accepts any JSON shape; a non-null value is read whole as a tree, so nested
                // objects and arrays are consumed here.
                case "data" -> Data = decodeValue(parser, JsonNode.class);
                default -> parser.skipChildren();
            }
        }

        return new InvalidRequestError(Code, Message, Data);
    }

    @Override
    public void encode(JsonGenerator gen, InvalidRequestError value) throws IOException {
        gen.writeStartObject();
        gen.writeName("code");
        gen.writeNumber(value.code());
        gen.writeStringProperty("message", value.message());
        if (value.data() != null) {
            gen.writeName("data");
            encodeValue(gen, value.data());
        }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null short-circuits to Java null whatever type was requested.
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
        // A null argument is written as JSON null rather than skipped, so a member name already
        // written still gets a value.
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
