/*
 * Reads and writes the params object of an elicitation-complete notification, which carries one
 * elicitationId string. The enclosing notification codec calls it through CodecRegistry once the
 * parser is on the params START_OBJECT. It returns with the parser on the matching END_OBJECT so
 * the outer loop can continue with the next key.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitationCompleteNotification;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ElicitationCompleteNotification_ParamsCodec implements Codec<ElicitationCompleteNotification.Params> {

    @Override
    public ElicitationCompleteNotification.Params decode(JsonParser parser) throws IOException {
        String elicitationId = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Steps from the key to its value. Any other key's value is then skipped whole by
            // skipChildren, nested objects and arrays included.
            parser.nextToken();

            switch (fieldName) {
                case "elicitationId" -> elicitationId = parser.getString();
                default -> parser.skipChildren();
                
            }

        }

        // If elicitationId is missing, the record is built with null.
        return new ElicitationCompleteNotification.Params(elicitationId);
    }

    @Override
    public void encode(JsonGenerator gen, ElicitationCompleteNotification.Params value) throws IOException {
        gen.writeStartObject();
        // Writes exactly one key; anything skipped during decode is not restored.
        gen.writeStringProperty("elicitationId", value.elicitationId());
        gen.writeEndObject();
    }

    /**
     * Returns null for JSON null and otherwise reads by type. Types outside String, Boolean, Long
     * and Double come back as a JsonNode tree.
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
     * Writes null, strings, booleans, Long and Double natively and a JsonNode as raw text. Any
     * other object becomes a quoted string from its toString.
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
