/*
 * Converts JSON request objects carrying method, params, jsonrpc and id fields to and from the
 * SetLevelRequest model. decode walks the top-level fields and hands the params object to the
 * codec that CodecRegistry returns for SetLevelRequestParams. It keeps a string id as a String and
 * any other non-null id as a JsonNode tree. encode writes the four properties back, using the same
 * registry codec for params and encodeValue for the id.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SetLevelRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SetLevelRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class SetLevelRequestCodec implements Codec<SetLevelRequest> {
    /**
     * The parser must sit on the request's START_OBJECT. Fields are accepted in any order, a
     * repeated field keeps its last value, and unknown fields are skipped whole.
     */
    @Override
    public SetLevelRequest decode(JsonParser parser) throws IOException {
        String method = null;
        SetLevelRequestParams params = null;
        String jsonrpc = null;
        Object id = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    // Only an object is passed to the params codec, which starts on START_OBJECT
                    // and consumes up to its own END_OBJECT, so this loop resumes at the next
                    // field. Any other value, such as null, is skipped and params stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(SetLevelRequestParams.class).decode(parser);
                    } else { parser.skipChildren(); }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // A string id such as "a1" stays a String. decodeValue turns a JSON null into null
                // and anything else, such as 7, into a JsonNode tree.
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                default -> parser.skipChildren();
            }
        }
        return new SetLevelRequest(method, params, jsonrpc, id);
    }
    @Override
    public void encode(JsonGenerator gen, SetLevelRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        gen.writeName("params");
        if (value.params() == null) { gen.writeNull(); }
        else { CodecRegistry.codecFor(SetLevelRequestParams.class).encode(gen, value.params()); }
        // Output order is always method, params, jsonrpc, id, whatever order the input used.
        // Unlike the optional fields in other codecs, all four are always written; a null params is written as JSON null.
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        // encodeValue writes a String id as a JSON string and a JsonNode id as its raw JSON text,
        // so "a1" and 7 both come back out with their original JSON type.
        gen.writeName("id");
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }
    @SuppressWarnings("unchecked") private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); }
        else if (value instanceof String s) { gen.writeString(s); }
        else if (value instanceof Boolean b) { gen.writeBoolean(b); }
        else if (value instanceof Long l) { gen.writeNumber(l); }
        else if (value instanceof Double d) { gen.writeNumber(d); }
        else if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); }
        else { gen.writeString(value.toString()); }
    }
}
