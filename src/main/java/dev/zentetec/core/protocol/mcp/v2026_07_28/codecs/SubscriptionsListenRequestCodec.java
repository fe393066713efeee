/*
 * Converts a listen request message with the keys method, params, jsonrpc and id. params goes
 * through the codec the registry returns for its record. id keeps the JSON form it arrived in: a
 * string stays a String, and any other value becomes a JsonNode tree or null. encode writes all
 * four keys in a fixed order and emits JSON null for a missing params or id.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Jackson codec for {@link dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenRequest}.
 *
 * <p>Uses sequential token reading.</p>
 */
public class SubscriptionsListenRequestCodec implements Codec<SubscriptionsListenRequest> {

    /**
     * Expects the parser on START_OBJECT and leaves it on the matching END_OBJECT. Missing keys
     * leave their components null, and the last of any repeated key wins.
     */
    @Override
    public SubscriptionsListenRequest decode(JsonParser parser) throws IOException {
        String method = null;
        SubscriptionsListenRequestParams params = null;
        String jsonrpc = null;
        Object id = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "method":
                    method = parser.getString();
                    break;
                case "params":
                    // The nested decode starts on the params object's opening token. A null or
                    // scalar params is skipped and stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        params = CodecRegistry.codecFor(SubscriptionsListenRequestParams.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "jsonrpc":
                    jsonrpc = parser.getString();
                    break;
                case "id":
                    // "id": "r1" gives the String "r1" and "id": 7 gives a numeric JsonNode. "id":
                    // null gives null through the VALUE_NULL check in decodeValue.
                    id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                            : decodeValue(parser, JsonNode.class);
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        return new SubscriptionsListenRequest(method, params, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, SubscriptionsListenRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        gen.writeName("params");
        // A missing params is written as JSON null. The decode side skips that null, so it
        // round-trips to null.
        if (value.params() != null) {
            CodecRegistry.codecFor(SubscriptionsListenRequestParams.class).encode(gen, value.params());
        } else {
            gen.writeNull();
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        // All four fields are written on every call, null values included, unlike the optional
        // fields in the other codecs.
        gen.writeName("id");
        // id is written back in the form it was decoded as. A String becomes a JSON string, a
        // JsonNode is inserted as its raw text so 7 stays the number 7, and null becomes JSON
        // null.
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    /**
     * Here this reads a non-string id. JSON null yields null, and other tokens fall through to the
     * tree read.
     */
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
        // Other types are read as a tree.
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes the id by runtime type. A String or JsonNode keeps its JSON shape, and an unlisted
     * type is written as the string of toString().
     */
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
            gen.writeNumber(l.longValue());
        } else if (value instanceof Double d) {
            gen.writeNumber(d.doubleValue());
        } else if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
        } else {
            gen.writeString(value.toString());
        }
    }

}
