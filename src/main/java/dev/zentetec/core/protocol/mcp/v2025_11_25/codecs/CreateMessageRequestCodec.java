/*
 * Converts a sampling request envelope (method, jsonrpc, id and a params object) between JSON and
 * a CreateMessageRequest record. decode accepts the four members in any order. It hands the params
 * object to the codec that CodecRegistry returns for CreateMessageRequestParams, and that codec
 * consumes the nested object on the same parser. encode writes the members in a fixed order and
 * again delegates params to that codec. The private helpers read and write the loosely typed id.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CreateMessageRequest;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;

/** Codec for {@link CreateMessageRequest}. */
public class CreateMessageRequestCodec implements Codec<CreateMessageRequest> {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes", "CastCanBeRemovedNarrowingVariableType"})
    public CreateMessageRequest decode(JsonParser parser) throws java.io.IOException {
        java.lang.String method = null;
        dev.zentetec.core.protocol.mcp.v2025_11_25.models.CreateMessageRequestParams params = null;
        java.lang.String jsonrpc = null;
        java.lang.Object id = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            // Unknown member names reach the default branch and are skipped whole, so they are
            // dropped rather than kept.
            switch (fieldName) {
                case "method":
                    method = parser.getString();
                    break;
                case "params":
                    // A params value that is not an object, such as JSON null, is skipped and
                    // params stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // The nested codec starts on the params START_OBJECT and must stop on its
                        // END_OBJECT. Otherwise the next pass of this loop would read the wrong
                        // token as a member name.
                        params = (dev.zentetec.core.protocol.mcp.v2025_11_25.models.CreateMessageRequestParams)
                                CodecRegistry.codecFor(
                                                dev.zentetec.core.protocol.mcp.v2025_11_25.models
                                                        .CreateMessageRequestParams.class)
                                        .decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "jsonrpc":
                    jsonrpc = parser.getString();
                    break;
                case "id":
                    // A string id stays a String. A number or any other value becomes a JsonNode
                    // tree, and JSON null becomes null through decodeValue. For example, "id": 7
                    // gives a numeric JsonNode, not a Long.
                    id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                            : decodeValue(parser, tools.jackson.databind.JsonNode.class);
                    break;
                default:
                    parser.skipChildren();
            }
        }
        return new CreateMessageRequest(method, params, jsonrpc, id);
    }

    @Override
    public void encode(JsonGenerator gen, CreateMessageRequest value) throws java.io.IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // Writes only the member name. A null params is written as JSON null; otherwise the params
        // codec writes the object value that belongs to it.
        gen.writeName("params");
        if (value.params() == null) {
            gen.writeNull();
        } else {
            CodecRegistry.codecFor(
                            dev.zentetec.core.protocol.mcp.v2025_11_25.models.CreateMessageRequestParams.class)
                    .encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        // id is written on every call: null as JSON null, a String as a string, and a JsonNode raw
        // from its text. A numeric id decoded above therefore comes back as the same number.
        gen.writeName("id");
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    @SuppressWarnings({"unchecked", "rawtypes", "CastCanBeRemovedNarrowingVariableType"})
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws java.io.IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == java.lang.String.class) return (T) parser.getString();
        if (type == java.lang.Boolean.class || type == boolean.class) return (T)
                (Boolean) parser.getBooleanValue();
        if (type == java.lang.Long.class || type == long.class) return (T)
                (Long) parser.getLongValue();
        if (type == java.lang.Double.class || type == double.class) return (T)
                (Double) parser.getDoubleValue();
        if (type == tools.jackson.databind.JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    protected static <T> void encodeValue(JsonGenerator gen, T value) throws java.io.IOException {
        if (value == null) {
            gen.writeNull();
        } else if (value instanceof java.lang.String s) {
            gen.writeString(s);
        } else if (value instanceof Boolean b) {
            gen.writeBoolean(b);
        } else if (value instanceof Long l) {
            gen.writeNumber(l);
        } else if (value instanceof Double d) {
            gen.writeNumber(d);
        } else if (value instanceof tools.jackson.databind.JsonNode n) {
            gen.writeRawValue(n.toString());
        } else {
            gen.writeString(value.toString());
        }
    }
}
