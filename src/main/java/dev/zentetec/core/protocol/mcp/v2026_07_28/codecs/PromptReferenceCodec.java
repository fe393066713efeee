/*
 * Maps a prompt reference between a JSON object and the PromptReference model by streaming tokens
 * over the type, name and title keys. The decoder collects each known key into a local and builds
 * the model once the object closes. The encoder writes the keys back in a fixed order. The two
 * static helpers map single JSON values to and from Java types.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.PromptReference;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class PromptReferenceCodec implements Codec<PromptReference> {

    @Override
    public PromptReference decode(JsonParser parser) throws IOException {
        String type = null;
        String name = null;
        String title = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "type" -> type = parser.getString();
                case "name" -> name = parser.getString();
                case "title" -> title = parser.getString();
                // Unknown keys are passed over: skipChildren consumes a whole nested object or
                // array and does nothing on a scalar.
                default -> parser.skipChildren();
            }
        }
        return new PromptReference(type, name, title);
    }

    @Override
    public void encode(JsonGenerator gen, PromptReference value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        gen.writeStringProperty("name", value.name());
        // title is left out when null, while type and name are written on every call.
        if (value.title() != null) {
            gen.writeStringProperty("title", value.title());
        }
        gen.writeEndObject();
    }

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
     * Any type not matched below, such as an Integer 5, is written as its toString text in a JSON
     * string, giving "5".
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
