/*
 * Reads and writes the prompts capability object, whose only recognised field is the listChanged
 * flag; decode skips unknown fields, and encode writes the flag only when it is set.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ServerCapabilities;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ServerCapabilities_PromptsCodec implements Codec<ServerCapabilities.Prompts> {

    /**
     * Starts on the object's START_OBJECT and ends on its END_OBJECT. listChanged stays null when
     * absent. getBooleanValue accepts only a true or false token, and when the field repeats the
     * last value wins.
     */
    @Override
    public ServerCapabilities.Prompts decode(JsonParser parser) throws IOException {
        Boolean listChanged = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "listChanged":
                    listChanged = parser.getBooleanValue();
                    break;
                default:
                    parser.skipChildren();
            }
        }
        return new ServerCapabilities.Prompts(listChanged);
    }

    @Override
    public void encode(JsonGenerator gen, ServerCapabilities.Prompts value) throws IOException {
        gen.writeStartObject();
        // A null flag is left out, so {} decodes to a null flag and encodes back to {}, while
        // {"listChanged":false} round-trips as false.
        if (value.listChanged() != null) gen.writeBooleanProperty("listChanged", value.listChanged());
        gen.writeEndObject();
    }

    /**
     * Maps a JSON null token to null and otherwise reads by the requested class. JsonNode and any
     * unlisted class are read whole as a tree.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes null, String, Boolean, Long, Double and JsonNode values with their matching generator
     * calls, and anything else as a JSON string of its toString.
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
