/*
 * Converts the elicitation capability between JSON and Elicitation, whose two optional properties,
 * form and url, are each kept as an opaque JSON object tree. decode reads them through decodeValue
 * and skips any other key. encode writes back each one that is non-null, raw, through encodeValue.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ClientCapabilities.Elicitation;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;
import tools.jackson.databind.node.ObjectNode;

public class ClientCapabilities_ElicitationCodec implements Codec<Elicitation> {

    @Override
    public Elicitation decode(JsonParser parser) throws IOException {
        ObjectNode form = null;
        ObjectNode url = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.currentName();
            parser.nextToken();
            switch (field) {
                case "form" -> {
                    // decodeValue has no ObjectNode case, so the value goes through
                    // readValueAsTree. JSON null gives null, and {} gives an empty ObjectNode that
                    // encode writes back as {}. Any other value builds a tree that is not an
                    // object, and the assignment to ObjectNode throws ClassCastException.
                    form = decodeValue(parser, ObjectNode.class);
                }
                case "url" -> {
                    url = decodeValue(parser, ObjectNode.class);
                }
                default -> {
                    // Unknown keys are skipped whole, nested content included, so they are
                    // dropped.
                    parser.skipChildren();
                }
            }
        }
        return new Elicitation(form, url);
    }

    @Override
    public void encode(JsonGenerator gen, Elicitation value) throws IOException {
        gen.writeStartObject();
        // Leaving out a null keeps an absent capability absent instead of writing "form":null.
        if (value.form() != null) {
            gen.writeName("form");
            encodeValue(gen, value.form());
        }
        if (value.url() != null) {
            gen.writeName("url");
            encodeValue(gen, value.url());
        }
        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL)
            return null;
        if (type == String.class)
            return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class)
            return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class)
            return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class)
            return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class)
            return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Only the JsonNode branch applies here: an ObjectNode is written as raw JSON text taken from
     * its toString.
     */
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
            gen.writeString(value.toString());
        }
    }
}
