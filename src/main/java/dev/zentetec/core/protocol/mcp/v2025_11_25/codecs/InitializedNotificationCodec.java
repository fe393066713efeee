/*
 * Converts an initialized notification between a streaming JSON parser or generator and an
 * InitializedNotification value covering its method, params and jsonrpc properties. decode
 * delegates a params object to the NotificationParams codec from CodecRegistry and drops any other
 * property. encode writes method and jsonrpc every time and params only when it is set.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.InitializedNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.NotificationParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class InitializedNotificationCodec implements Codec<InitializedNotification> {
    /**
     * Starts on the object's START_OBJECT and ends on its END_OBJECT. Missing properties stay
     * null, and a repeated one keeps its last value.
     */
    @Override
    public InitializedNotification decode(JsonParser parser) throws IOException {
        String method = null;
        NotificationParams params = null;
        String jsonrpc = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
var fieldName = parser.currentName();
// Moves from the property name onto its value so each branch reads or skips exactly one value.
parser.nextToken();
switch (fieldName) {
case "method" -> method = parser.getString();
case "params" -> {
if (parser.currentToken() == JsonToken.START_OBJECT) {

params = CodecRegistry
.codecFor(NotificationParams.class)
.decode(parser);
} else {
// A null or non-object params value is passed over and left null, which encode then omits.
parser.skipChildren();
}
}
case "jsonrpc" -> jsonrpc = parser.getString();
// Unknown properties are skipped whole, nested values included.
default -> parser.skipChildren();
}
}
return new InitializedNotification(method, params, jsonrpc);
}
    @Override
    public void encode(JsonGenerator gen, InitializedNotification value) throws IOException {
        gen.writeStartObject();
gen.writeStringProperty("method", value.method());
// params is left out entirely when null. Decoding {"method":"m","jsonrpc":"2.0"} and encoding it
// again gives back the same two properties in that order.
if (value.params() != null) {
gen.writeName("params");
CodecRegistry.codecFor(NotificationParams.class).encode(gen, value.params());
}
gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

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
