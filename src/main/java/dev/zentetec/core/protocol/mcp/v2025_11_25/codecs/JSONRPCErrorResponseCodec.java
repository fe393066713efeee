/*
 * Converts a JSON-RPC error response between a streaming JSON parser or generator and a
 * JSONRPCErrorResponse value holding jsonrpc, id and error. decode keeps a string id as a String
 * and any other id as a tree, and hands the error object to the Error codec from CodecRegistry.
 * encode mirrors this, using encodeValue to write the id according to its runtime type.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Error;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.JSONRPCErrorResponse;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class JSONRPCErrorResponseCodec implements Codec<JSONRPCErrorResponse> {
    @Override
    public JSONRPCErrorResponse decode(JsonParser parser) throws IOException {
        String jsonrpc = null;
        Object id = null;
        Error error = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
var fieldName = parser.currentName();
parser.nextToken();
switch (fieldName) {
case "jsonrpc" -> jsonrpc = parser.getString();
// A string id stays a String. A number such as 7 becomes a tree holding 7, and a JSON null becomes
// null through decodeValue.
case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
        : decodeValue(parser, JsonNode.class);
case "error" -> {
if (parser.currentToken() == JsonToken.START_OBJECT) {

error = CodecRegistry
.codecFor(Error.class)
.decode(parser);
} else {
// A null or non-object error value is passed over and left null.
parser.skipChildren();
}
}
default -> parser.skipChildren();
}
}
return new JSONRPCErrorResponse(jsonrpc, id, error);
}
    @Override
    public void encode(JsonGenerator gen, JSONRPCErrorResponse value) throws IOException {
        gen.writeStartObject();
gen.writeStringProperty("jsonrpc", value.jsonrpc());
// The id is left out when null, so a response whose id was JSON null or absent is written without
// an id property.
if (value.id() != null) {
gen.writeName("id");
encodeValue(gen, value.id());
}
gen.writeName("error");
CodecRegistry.codecFor(Error.class).encode(gen, value.error());
        gen.writeEndObject();
    }

    /**
     * Called with JsonNode.class for the id, so a JSON null gives null and any other value is read
     * as a whole tree. The other branches read one scalar with the parser's typed getters.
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
     * Picks the JSON form from the runtime type. A String is quoted and a tree is written as its
     * raw JSON text. A type not listed falls back to toString as a quoted string, so an Integer 5
     * would come out as "5".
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
