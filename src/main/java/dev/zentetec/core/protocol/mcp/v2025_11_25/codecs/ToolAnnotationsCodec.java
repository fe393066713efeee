/*
 * Converts between the JSON tool annotations object and ToolAnnotations, which carries a title and
 * four optional boolean hints. decode reads the title as a string and each hint through
 * decodeValue, skipping unknown properties. encode writes only the non-null properties, so an
 * annotations value with nothing set becomes {}. The hints stay boxed, so an absent hint is null
 * rather than false.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolAnnotations;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ToolAnnotationsCodec implements Codec<ToolAnnotations> {
    @Override
    public ToolAnnotations decode(final JsonParser parser) throws IOException {
        String title = null;

        // Each hint stays null unless its property is present with a non-null value.
        Boolean readOnlyHint = null;

        Boolean destructiveHint = null;

        Boolean idempotentHint = null;

        Boolean openWorldHint = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "title" -> {
                    title = parser.getString();
                }
                case "readOnlyHint" -> {
                    // decodeValue maps a JSON null to null, so "readOnlyHint": null decodes the
                    // same as a missing hint and is then omitted on encode. true and false become
                    // Boolean.TRUE and Boolean.FALSE.
                    readOnlyHint = decodeValue(parser, Boolean.class);
                }
                case "destructiveHint" -> {
                    destructiveHint = decodeValue(parser, Boolean.class);
                }
                case "idempotentHint" -> {
                    idempotentHint = decodeValue(parser, Boolean.class);
                }
                case "openWorldHint" -> {
                    openWorldHint = decodeValue(parser, Boolean.class);
                }
                default -> {
                    // Unknown properties are skipped whole, nested values included.
                    parser.skipChildren();
                }
            }
        }

        return new ToolAnnotations(title, readOnlyHint, destructiveHint, idempotentHint, openWorldHint);
    }

    @Override
    public void encode(final JsonGenerator gen, final ToolAnnotations value) throws IOException {
        gen.writeStartObject();
        // Each property is written only when non-null, in the fixed order of title and then the
        // four hints, whatever order the input used.
        if (value.title() != null) {
            gen.writeStringProperty("title", value.title());
        }
        if (value.readOnlyHint() != null) {
            gen.writeBooleanProperty("readOnlyHint", value.readOnlyHint());
        }
        if (value.destructiveHint() != null) {
            gen.writeBooleanProperty("destructiveHint", value.destructiveHint());
        }
        if (value.idempotentHint() != null) {
            gen.writeBooleanProperty("idempotentHint", value.idempotentHint());
        }
        if (value.openWorldHint() != null) {
            gen.writeBooleanProperty("openWorldHint", value.openWorldHint());
        }
        gen.writeEndObject();
    }

    /**
     * Only the Boolean branch is reached in this codec. After the null check, it reads the value
     * through getBooleanValue on the current token.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(final JsonParser parser, final Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Handles null, String, Boolean, Long, Double and JsonNode values. encode in this codec writes
     * its properties through the generator's typed property calls instead.
     */
    protected static <T> void encodeValue(final JsonGenerator gen, final T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String v) {
            gen.writeString(v);
        } else if (value instanceof Boolean v) {
            gen.writeBoolean(v);
        } else if (value instanceof Long v) {
            gen.writeNumber(v);
        } else if (value instanceof Double v) {
            gen.writeNumber(v);
        } else if (value instanceof JsonNode v) {
            gen.writeRawValue(v.toString());
        } else {
            gen.writeString(value.toString());
        }
    }
}
