/*
 * Converts a JSON-RPC success response between a streaming JSON parser or generator and a
 * JSONRPCResultResponse value holding jsonrpc, id and result. decode keeps a string id as a String
 * and any other id as a tree, and passes the result object to the Result codec from CodecRegistry.
 * encode writes all three properties and uses encodeValue to give the id its JSON form.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.JSONRPCResultResponse;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Result;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class JSONRPCResultResponseCodec implements Codec<JSONRPCResultResponse> {
    @Override
    public JSONRPCResultResponse decode(JsonParser parser) throws IOException {
        String jsonrpc = null;
        Object id = null;
        Result result = null;
        // Runs from the object's START_OBJECT to its END_OBJECT. Missing properties stay null, a
        // repeated one keeps its last value, and unknown ones are skipped whole.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
var fieldName = parser.currentName();
parser.nextToken();
switch (fieldName) {
case "jsonrpc" -> jsonrpc = parser.getString();
// A string id stays a String. Any other value, such as the number 3, is kept as a tree, and a JSON
// null becomes null.
case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
        : decodeValue(parser, JsonNode.class);
case "result" -> {
if (parser.currentToken() == JsonToken.START_OBJECT) {

result = CodecRegistry
.codecFor(Result.class)
.decode(parser);
} else {
// A null or non-object result value is passed over and left null.
parser.skipChildren();
}
}
default -> parser.skipChildren();
}
}
return new JSONRPCResultResponse(jsonrpc, id, result);
}
    @Override
    public void encode(JsonGenerator gen, JSONRPCResultResponse value) throws IOException {
        gen.writeStartObject();
gen.writeStringProperty("jsonrpc", value.jsonrpc());
// Unlike the error response, the id is always written, so a null id comes out as "id": null
// through encodeValue.
gen.writeName("id");
encodeValue(gen, value.id());
gen.writeName("result");
CodecRegistry.codecFor(Result.class).encode(gen, value.result());
        gen.writeEndObject();
    }

    /**
     * Used with JsonNode.class for the id: a JSON null gives null, and anything else is read as a
     * complete tree.
     */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * A String id is quoted and a tree is copied as raw JSON text. Any unlisted type is written as
     * its toString text in quotes.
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
