/*
 * Converts an elicitation-complete notification between its JSON object form and the model record.
 * Decoding reads method, params and jsonrpc in one forward pass over a streaming parser, and
 * encoding writes them back in that fixed order. The nested params object goes to whatever codec
 * CodecRegistry returns for the Params class, so that codec must be registered before either
 * direction runs. Keys other than the three are consumed and dropped on read.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitationCompleteNotification;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ElicitationCompleteNotificationCodec implements Codec<ElicitationCompleteNotification> {

    /**
     * Expects the parser to sit on this object's START_OBJECT, so the first nextToken in the loop
     * lands on a field name. It returns with the parser on the matching END_OBJECT. Absent keys
     * reach the record as null, and a repeated key keeps the last value read.
     */
    @Override
    public ElicitationCompleteNotification decode(JsonParser parser) throws IOException {
        String method = null;
        ElicitationCompleteNotification.Params params = null;
        String jsonrpc = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Moves from the field name to its value token so each case reads the value. On a
            // scalar, skipChildren does nothing; on an array or object it jumps to the matching
            // end token, which keeps the loop aligned on field names.
            parser.nextToken();

            switch (fieldName) {
                case "method" -> method = parser.getString();
                case "params" -> {
                    // A params value that is not an object, such as null or a string, is skipped
                    // and params stays null, which encode then writes as JSON null.
                    if (parser.currentToken() != JsonToken.START_OBJECT){
                        parser.skipChildren();
                    } else {
                        params = CodecRegistry.<ElicitationCompleteNotification.Params>codecFor(ElicitationCompleteNotification.Params.class).decode(parser);
                    }
                }
                case "jsonrpc" -> jsonrpc = parser.getString();
                default -> parser.skipChildren();
                
            }

        }

        return new ElicitationCompleteNotification(method, params, jsonrpc);
    }

    /**
     * Always writes all three keys, and writes params as a JSON null when it is null.
     */
    @Override
    public void encode(JsonGenerator gen, ElicitationCompleteNotification value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        gen.writeName("params");
        if (value.params() == null) {
            gen.writeNull();
        } else {
            CodecRegistry.<ElicitationCompleteNotification.Params>codecFor(ElicitationCompleteNotification.Params.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeEndObject();
    }

    /**
     * Maps the current token to the requested Java type. JSON null yields null for every type. Any
     * type other than String, Boolean, Long or Double, JsonNode included, is read as a whole tree,
     * so the result is then a JsonNode whatever T names.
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
     * Chooses the JSON form from the runtime class. A JsonNode is written raw from its toString
     * text. Any unmatched class is written as a quoted string of its toString, so an Integer 5
     * becomes "5" because only Long and Double are written as numbers.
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
