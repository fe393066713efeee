/*
 * Converts an object whose single known property, error, is a nested Error, to and from
 * URLElicitationRequiredError. Both directions hand the nested object to the Error codec from
 * CodecRegistry, so this codec handles only the wrapping braces and the error name.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.URLElicitationRequiredError;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link dev.zentetec.core.protocol.mcp.v2025_11_25.models.URLElicitationRequiredError} model.
 */
public class URLElicitationRequiredErrorCodec implements Codec<URLElicitationRequiredError> {

    @Override
    public URLElicitationRequiredError decode(JsonParser parser) throws IOException {
        dev.zentetec.core.protocol.mcp.v2025_11_25.models.Error error = null;

        // The loop begins on the outer START_OBJECT and skips every property except error, so
        // {"error":{...},"extra":1} decodes the same as {"error":{...}}.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "error":
                    // A non-object error, such as null or a string, is skipped and the record gets
                    // a null error. The Error codec is entered only on START_OBJECT and must end
                    // on its END_OBJECT.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        error = CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2025_11_25.models.Error.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }

        return new URLElicitationRequiredError(error);
    }

    @Override
    public void encode(JsonGenerator gen, URLElicitationRequiredError value) throws IOException {
        gen.writeStartObject();
        // error is written for every value, with no null check. The Error codec receives
        // value.error() as it is and must produce exactly one JSON value after the name just
        // written.
        gen.writeName("error");
        CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2025_11_25.models.Error.class).encode(gen, value.error());
        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) (Boolean) parser.getBooleanValue();
        if (type == Long.class || type == long.class) return (T) (Long) parser.getLongValue();
        if (type == Double.class || type == double.class) return (T) (Double) parser.getDoubleValue();
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree(); // Fallback
    }

    /**
     * Null becomes a JSON null, and a JsonNode is written raw from its toString text; a Double 1.5
     * is written as the number 1.5.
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
            gen.writeString(value.toString()); // Fallback
        }
    }
}
