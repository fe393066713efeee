/*
 * Converts between the JSON tool choice object and ToolChoice, whose only property is mode. decode
 * keeps mode as a string and skips every other property. encode writes mode only when it is
 * non-null, so ToolChoice(null) and the empty object {} convert into each other.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolChoice;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ToolChoiceCodec implements Codec<ToolChoice> {
    @Override
    public ToolChoice decode(final JsonParser parser) throws IOException {
        String mode = null;

        // Starts on the object's START_OBJECT and stops on its END_OBJECT; a repeated mode
        // property overwrites the earlier one.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "mode" -> {
                    mode = parser.getString();
                }
                default -> {
                    // Skips any other property, including nested objects or arrays.
                    parser.skipChildren();
                }
            }
        }

        return new ToolChoice(mode);
    }

    @Override
    public void encode(final JsonGenerator gen, final ToolChoice value) throws IOException {
        gen.writeStartObject();
        if (value.mode() != null) {
            gen.writeStringProperty("mode", value.mode());
        }
        gen.writeEndObject();
    }

    /**
     * Handles a JSON null and the listed scalar types, otherwise reading a tree; decode here reads
     * mode directly instead.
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
     * Writes null, scalars and JSON trees by type, falling back to toString as a string for
     * anything else; encode here does not call it.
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
