/*
 * Converts the roots capability object, which holds one optional listChanged flag, to and from
 * JSON. decode runs from the object's opening brace to its closing brace, so the parent codec's
 * loop continues correctly after it. encode writes the whole object after the parent has written
 * the "roots" name.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ClientCapabilities;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ClientCapabilities_RootsCodec implements Codec<ClientCapabilities.Roots> {

    @Override
    public ClientCapabilities.Roots decode(JsonParser parser) throws IOException {
        Boolean listChanged  = null;

        // Properties other than listChanged are skipped: with {"listChanged":true,"x":{"y":1}} the
        // x object is skipped whole and the result holds true.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                // The token is read through decodeValue. The value must be a JSON true, false or
                // null.
                case "listChanged" -> listChanged = decodeValue(parser, Boolean.class);
                default -> parser.skipChildren();
            }
        }

        // listChanged stays null when the property is absent or JSON null, and encode then omits
        // it.
        return new ClientCapabilities.Roots(listChanged);
    }

    @Override
    public void encode(JsonGenerator gen, ClientCapabilities.Roots value)
            throws IOException {
        gen.writeStartObject();

        if (value.listChanged() != null) {
            // Writes the name and the boolean together. False is still written, because only null
            // is dropped.
            gen.writeBooleanProperty("listChanged",  value.listChanged());
        }

        gen.writeEndObject();
    }

    // No nested-type lookups needed - native types only

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // A JSON null is turned into Java null before any getter runs, so no conversion is
        // attempted on it.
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
     * Dispatches on the runtime class. A Boolean is written as a JSON boolean, while types other
     * than the listed ones fall back to their toString text.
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
