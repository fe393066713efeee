/*
 * Reads and writes a JSON error object as a ParseError, keeping the code as the literal text of
 * its JSON token. decode takes that text and any data subtree unchanged. encode sends the text
 * back through the generator's raw numeric write, so a code of -5 is read as the string "-5" and
 * written again, unquoted, as -5. Properties other than code, message and data are dropped on
 * read.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ParseError;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Error object with a numeric code held as text, a message and optional data of any JSON shape.
 */
public class ParseErrorCodec implements Codec<ParseError> {

    /**
     * Decoding begins on the error object's opening brace and ends on its closing brace.
     */
    @Override
    public ParseError decode(JsonParser parser) throws IOException {
        String code = null;
        String message = null;
        JsonNode data = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // getString returns the token's text, so a numeric token 7 is stored as "7".
                case "code":
                    code = parser.getString();
                    break;
                case "message":
                    message = parser.getString();
                    break;
                // data of any shape is read whole as a tree. An explicit JSON null gives null,
                // which encode then leaves out.
                case "data":
                    data = decodeValue(parser, JsonNode.class);
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        return new ParseError(code, message, data);
    }

    @Override
    public void encode(JsonGenerator gen, ParseError value) throws IOException {
        gen.writeStartObject();
        // writeNumber with a String writes that text unquoted as a number, without parsing or
        // converting it.
        gen.writeName("code");
        gen.writeNumber(value.code());
        gen.writeStringProperty("message", value.message());
        // data goes through encodeValue, whose JsonNode branch emits the tree's JSON text raw.
        if (value.data() != null) {
            gen.writeName("data");
            encodeValue(gen, value.data());
        }
        gen.writeEndObject();
    }

    /**
     * Converts the current value token to the requested type. JSON null yields null, and JsonNode
     * or any unlisted type reads the whole subtree.
     */
    @SuppressWarnings({"unchecked", "rawtypes"}) private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes a value by runtime type. This is the path data takes, where a JsonNode is inserted as
     * raw JSON text.
     */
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
