/*
 * Keeps a request whose method has no dedicated model as an UnknownRequest holding its id, method
 * name and params, and writes it back out. The id may be a string or a number and params can be
 * any JSON value, so both fall back to generic tree handling through decodeValue and encodeValue.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.UnknownRequest;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link dev.zentetec.core.protocol.mcp.v2025_11_25.models.UnknownRequest} model.
 */
public class UnknownRequestCodec implements Codec<UnknownRequest> {

    @Override
    public UnknownRequest decode(JsonParser parser) throws IOException {
        Object id = null;
        String method = null;
        JsonNode params = null;

        // Starts on the request's START_OBJECT. jsonrpc and any other unlisted property are
        // skipped and not kept, so encode never writes them.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "id":
                    // A string id stays a String; a number (any other value) is kept as a tree.
                    id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                            : decodeValue(parser, JsonNode.class);
                    break;
                case "method":
                    method = parser.getString();
                    break;
                case "params":
                    // params is stored as a tree whatever its shape. A JSON null returns null from
                    // decodeValue, so {"params":null} and a missing params both give null.
                    params = decodeValue(parser, JsonNode.class);
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }

        return new UnknownRequest(id, method, params);
    }

    @Override
    public void encode(JsonGenerator gen, UnknownRequest value) throws IOException {
        gen.writeStartObject();
        // A null id or null params is omitted rather than written as JSON null.
        if (value.id() != null) {
            gen.writeName("id");
            // encodeValue picks the writer by runtime type. A String id such as "a1" is written as
            // a string, while a decoded number id, such as 7 held as a JsonNode, is written raw as
            // 7.
            encodeValue(gen, value.id());
        }
        gen.writeStringProperty("method", value.method());
        if (value.params() != null) {
            gen.writeName("params");
            encodeValue(gen, value.params());
        }
        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) (Boolean) parser.getBooleanValue();
        if (type == Long.class || type == long.class) return (T) (Long) parser.getLongValue();
        if (type == Double.class || type == double.class) return (T) (Double) parser.getDoubleValue();
        // decode here asks only for JsonNode. This path reads the whole value, including nested
        // objects and arrays, and leaves the parser on its last token.
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree(); // Fallback
    }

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
