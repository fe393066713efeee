/*
 * Converts the elicitation capability object to and from JSON, keeping its single form property as
 * an untyped JsonNode. decode is entered with the parser on the object's opening brace and ends on
 * its closing brace, so the parent's loop can carry on. encode writes a complete object after the
 * parent has written the property name.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ClientCapabilities;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ClientCapabilities_ElicitationCodec implements Codec<ClientCapabilities.Elicitation> {

    @Override
    public ClientCapabilities.Elicitation decode(JsonParser parser) throws IOException {
        JsonNode form  = null;

        // Any property other than form is skipped, with an object or array value skipped whole. A
        // repeated form keeps the last value seen.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                // Any JSON value is accepted and read as a tree. A JSON null becomes a Java null,
                // so {"form":null} decodes like {} and is re-encoded as {}.
                case "form" -> form = decodeValue(parser, JsonNode.class);
                default -> parser.skipChildren();
            }
        }

        return new ClientCapabilities.Elicitation(form);
    }

    @Override
    public void encode(JsonGenerator gen, ClientCapabilities.Elicitation value)
            throws IOException {
        gen.writeStartObject();

        // A null form is left out, so an empty capability is written as {}.
        if (value.form() != null) {
            gen.writeName("form");
            encodeValue(gen,  value.form());
        }

        gen.writeEndObject();
    }

    // No nested-type lookups needed - native types only

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // The null check comes before the type dispatch, so a JSON null yields null whatever type
        // is requested.
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }

        if (type == String.class) {
            return (T) parser.getString();
        } else if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.valueOf(parser.getBooleanValue());
        } else if (type == Long.class || type == long.class) {
            return (T) Long.valueOf(parser.getLongValue());
        } else if (type == Double.class || type == double.class) {
            return (T) Double.valueOf(parser.getDoubleValue());
        } else if (type == JsonNode.class) {
            return (T) parser.readValueAsTree();
        } else {
            // Fallback: read as JsonNode
            return (T) parser.readValueAsTree();
        }
    }

    /**
     * form is always a JsonNode here, so it takes the JsonNode branch and is written raw from the
     * node's string form. The null branch is never reached from encode, because encode checks form
     * first.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value)
            throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }

        if (value instanceof String) {
            gen.writeString((String) value);
        } else if (value instanceof Boolean) {
            gen.writeBoolean((Boolean) value);
        } else if (value instanceof Long) {
            gen.writeNumber((Long) value);
        } else if (value instanceof Double) {
            gen.writeNumber((Double) value);
        } else if (value instanceof JsonNode) {
            gen.writeRawValue(((JsonNode) value).toString());
        } else {
            // Fallback: write as string
            gen.writeString(value.toString());
        }
    }
}
