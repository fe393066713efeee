/*
 * Reads and writes an icon object: a src string, an optional mimeType, an optional list of size
 * strings and an optional theme. decode walks the properties one by one and reads each sizes
 * element with decodeValue. encode always writes src and writes the other three only when
 * non-null, writing each size back through encodeValue so a decoded list is reproduced entry for
 * entry.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Icon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for Icon.
 */
public class IconCodec implements Codec<Icon> {

    @Override
    public Icon decode(JsonParser parser) throws IOException {
        String src = null;
        String mimeType = null;
        // Stays null unless sizes is an array, and [] gives an empty list.
        List<String> sizesList = null;
        String theme = null;

        // Entered on the icon's START_OBJECT and left on its END_OBJECT, which the caller steps
        // past.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "src" -> src = parser.getString();
                case "mimeType" -> mimeType = parser.getString();
                case "sizes" -> {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        ArrayList<String> list = new ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // decodeValue with String.class returns null for a JSON null element,
                            // so ["a", null] decodes to a two-element list whose second entry is
                            // null.
                            list.add(decodeValue(parser, String.class));
                        }
                        sizesList = list;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "theme" -> theme = parser.getString();
                // Unknown properties are skipped whole, so nested objects and arrays do not throw
                // the loop off.
                default -> parser.skipChildren();
            }
        }
        return new Icon(src, mimeType, sizesList, theme);
    }

    @Override
    public void encode(JsonGenerator gen, Icon value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("src", value.src());
        if (value.mimeType() != null) {
            gen.writeStringProperty("mimeType", value.mimeType());
        }
        if (value.sizes() != null) {
            gen.writeArrayPropertyStart("sizes");
            for (String item : value.sizes()) {
                // encodeValue turns a null entry back into JSON null, so the list ["a", null] is
                // written as it was read.
                encodeValue(gen, item);
            }
            gen.writeEndArray();
        }
        if (value.theme() != null) {
            gen.writeStringProperty("theme", value.theme());
        }
        gen.writeEndObject();
    }

    /**
     * Helper to decode primitive or tree values.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // This class's decode reaches only the String branch, where JSON null becomes a null
        // entry.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Helper to encode primitive or tree values.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        // Size entries arrive here as Strings or null and take the first two branches.
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
