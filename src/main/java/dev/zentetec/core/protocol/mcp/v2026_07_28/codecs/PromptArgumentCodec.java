/*
 * Maps a prompt argument between a JSON object and PromptArgument. Decoding reads description,
 * required, name and title, skipping any other key. Encoding writes name always and the other
 * three only when non-null, so a member absent on input stays absent on output.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.PromptArgument;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PromptArgumentCodec implements Codec<PromptArgument> {

    @Override
    public PromptArgument decode(JsonParser parser) throws IOException {
        String description = null;
        // Boxed so that a missing required key is null rather than false; encode uses that null to
        // leave the key out.
        Boolean required = null;
        String name = null;
        String title = null;
        // Starts on the object's START_OBJECT and stops on its END_OBJECT; each pass reads a key,
        // moves onto its value and reads it, so scalar branches leave the parser on the value
        // token itself.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "description" -> description = parser.getString();
                case "required" -> required = parser.getBooleanValue();
                case "name" -> name = parser.getString();
                case "title" -> title = parser.getString();
                // Unknown keys, including ones holding objects or arrays, are skipped whole so the
                // next pass starts at the following key.
                default -> parser.skipChildren();
            }
        }
        // Constructor order is description, required, name, title, independent of the order in
        // which the keys arrived.
        return new PromptArgument(description, required, name, title);
    }

    @Override
    public void encode(JsonGenerator gen, PromptArgument value) throws IOException {
        gen.writeStartObject();
        if (value.description() != null) gen.writeStringProperty("description", value.description());
        if (value.required() != null) gen.writeBooleanProperty("required", value.required());
        gen.writeStringProperty("name", value.name());
        if (value.title() != null) gen.writeStringProperty("title", value.title());
        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) (Boolean) parser.getBooleanValue();
        if (type == Long.class || type == long.class) return (T) (Long) parser.getLongValue();
        if (type == Double.class || type == double.class) return (T) (Double) parser.getDoubleValue();
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) { gen.writeString(s); return; }
        if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
        if (value instanceof Long l) { gen.writeNumber(l); return; }
        if (value instanceof Double d) { gen.writeNumber(d); return; }
        if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
        gen.writeString(value.toString());
    }
}
