/*
 * Holds a request whose method has no specific model: decode collects only id, method and params,
 * keeping params as a raw JSON tree, and encode writes them back in that order. Every other field
 * is skipped, so such fields do not survive a decode and encode round trip.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.UnknownRequest;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class UnknownRequestCodec implements Codec<UnknownRequest> {
    @Override
    public UnknownRequest decode(JsonParser parser) throws IOException {
        Object id = null;
        String method = null;
        JsonNode params = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // A JSON null id makes decodeValue return null, so {"id":null} decodes to a
                // missing id and encode then leaves the field out.
                case "id":
                    // A string id stays a String; a number (any other value) is kept as a tree.
                    id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                            : decodeValue(parser, JsonNode.class);
                    break;
                case "method":
                    method = parser.getString();
                    break;
                case "params":
                    // params may be any JSON value kept as a tree; a JSON null gives null, which
                    // encode then omits.
                    params = decodeValue(parser, JsonNode.class);
                    break;
                default:
                    // Unknown fields are stepped over whole, including nested objects or arrays.
                    parser.skipChildren();
            }
        }
        return new UnknownRequest(id, method, params);
    }

    @Override
    public void encode(JsonGenerator gen, UnknownRequest value) throws IOException {
        gen.writeStartObject();
        if (value.id() != null) {
            gen.writeName("id");
            // A String id goes out as a JSON string and a tree id as its raw JSON text, so a
            // numeric id 7 is written back as the number 7.
            encodeValue(gen, value.id());
        }
        gen.writeStringProperty("method", value.method());
        // method is written unconditionally, but params only when present.
        if (value.params() != null) { gen.writeName("params"); encodeValue(gen, value.params()); }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == tools.jackson.databind.JsonNode.class) return (T) parser.readValueAsTree();
        // For complex/union types just collect the raw value
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes by runtime type; a JsonNode goes out as its raw JSON text and a String as a quoted
     * string.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof tools.jackson.databind.JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
