/*
 * Converts InvalidParamsError records to and from JSON objects using Jackson's streaming parser
 * and generator. decode collects the code, message and data members into locals and builds the
 * record once the object closes. encode writes code and message, then data only when it is set.
 * The two static helpers translate one JSON value to a Java value and back, choosing by requested
 * type when reading and by runtime class when writing.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.InvalidParamsError;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for {@link InvalidParamsError}.
 */
public class InvalidParamsErrorCodec implements Codec<InvalidParamsError> {

    /**
     * The parser must sit on the object's START_OBJECT. Each turn steps to a member name and then
     * its value, and the method returns with the parser on the matching END_OBJECT.
     */
    @Override
    public InvalidParamsError decode(JsonParser parser) throws IOException {
        String Code = null;
        String Message = null;
        JsonNode Data = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken(); // advance to value
            switch (fieldName) {
                case "code" -> Code = parser.getString();
                case "message" -> Message = parser.getString();
                case "data" -> Data = decodeValue(parser, JsonNode.class);
                // Unrecognised members are dropped: skipChildren jumps past a nested object or
                // array and leaves a scalar in place, so the next loop turn reaches the following
                // name.
                default -> parser.skipChildren();
            }
        }

        return new InvalidParamsError(Code, Message, Data);
    }

    @Override
    public void encode(JsonGenerator gen, InvalidParamsError value) throws IOException {
        gen.writeStartObject();
        gen.writeName("code");
        gen.writeNumber(value.code());
        gen.writeStringProperty("message", value.message());
        // A null data is omitted from the output instead of being written as JSON null.
        if (value.data() != null) {
            gen.writeName("data");
            encodeValue(gen, value.data());
        }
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
            // A tree is emitted verbatim from its text form, and classes not matched below fall
            // back to toString written as a JSON string.
            gen.writeRawValue(n.toString());
        } else {
            gen.writeString(value.toString());
        }
    }
}
