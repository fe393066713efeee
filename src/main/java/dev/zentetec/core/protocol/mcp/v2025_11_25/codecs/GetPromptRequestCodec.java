/*
 * Converts a get-prompt request between JSON and the record: method, a params object delegated to
 * a codec from CodecRegistry, jsonrpc, and an id that may be a string or any other JSON value.
 * Decoding makes one forward pass and drops unknown keys. Encoding writes all four keys in a fixed
 * order, using encodeValue for the id so that a string id and a numeric id each keep their JSON
 * form.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetPromptRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetPromptRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class GetPromptRequestCodec implements Codec<GetPromptRequest> {

    @Override
    public GetPromptRequest decode(JsonParser parser) throws IOException {
        String method = null;
        GetPromptRequestParams params = null;
        String jsonrpc = null;
        // Holds a String for a string id, a JsonNode for any other non-null value, or null.
        Object id = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    // A params value that is not an object leaves params null, and encode then
                    // writes it as JSON null.
                    if (parser.currentToken() != JsonToken.START_OBJECT){
                        parser.skipChildren();
                    } else {
                        params = CodecRegistry.<GetPromptRequestParams>codecFor(GetPromptRequestParams.class).decode(parser);
                    }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                // A string id is kept as a Java String. Any other token goes through decodeValue:
                // "id":"7" gives the String 7, "id":7 gives a numeric JsonNode, and "id":null
                // gives null.
                case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                default -> parser.skipChildren();
                
            }

        }

        return new GetPromptRequest(method, params, jsonrpc, id);
    }

    /**
     * Always writes all four keys in a fixed order. A null params is written as JSON null.
     */
    @Override
    public void encode(JsonGenerator gen, GetPromptRequest value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        gen.writeName("params");
        if (value.params() == null) {
            gen.writeNull();
        } else {
            CodecRegistry.<GetPromptRequestParams>codecFor(GetPromptRequestParams.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeName("id");
        // A String id is written quoted and a JsonNode raw, so both id forms come back as they
        // were read. A null id is written as JSON null, because the key is always present.
        encodeValue(gen, value.id());
        gen.writeEndObject();
    }

    /**
     * Returns null on JSON null. For JsonNode, or any type it does not list, it reads the current
     * value as a tree.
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
        // Complex types - decode to JsonNode for flexibility
        return (T) parser.readValueAsTree();
    }


    /**
     * Writes Long and Double as numbers but other numeric classes as a quoted toString, so an
     * Integer id 7 would be written as "7".
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) {
            gen.writeString(s);
            return;
        }
        if (value instanceof Boolean b) {
            gen.writeBoolean(b);
            return;
        }
        if (value instanceof Long l) {
            gen.writeNumber(l);
            return;
        }
        if (value instanceof Double d) {
            gen.writeNumber(d);
            return;
        }
        if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
            return;
        }
        // For complex types, convert to string representation
        gen.writeString(value.toString());
    }

}
