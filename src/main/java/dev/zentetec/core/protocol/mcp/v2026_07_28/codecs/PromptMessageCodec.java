/*
 * Converts a prompt message between a JSON object with role and content and a PromptMessage. The
 * role string is mapped through Role.fromValue and written back with getValue, while content is
 * handed to the ContentBlock codec from CodecRegistry in both directions. Keys other than these
 * two are skipped when reading.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ContentBlock;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.PromptMessage;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Role;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PromptMessageCodec implements Codec<PromptMessage> {

    @Override
    public PromptMessage decode(JsonParser parser) throws IOException {
        // Either stays null when its key is missing; content also stays null when its value is not
        // an object.
        Role role = null;
        ContentBlock content = null;
        // Each pass reads a key, steps onto its value and consumes it, ending on that value's last
        // token so the loop can stop at the object's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "role" -> role = Role.fromValue(parser.getString());
                case "content" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // The nested codec starts on content's START_OBJECT and returns on its
                        // END_OBJECT, leaving this loop ready for the next key.
                        content = CodecRegistry.codecFor(ContentBlock.class).decode(parser);
                    } else parser.skipChildren();
                }
                default -> parser.skipChildren();
            }
        }
        return new PromptMessage(role, content);
    }

    @Override
    public void encode(JsonGenerator gen, PromptMessage value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("role", value.role().getValue());
        // content is always written; its name goes out first, so the ContentBlock codec writes
        // only the value.
        gen.writeName("content");
        CodecRegistry.codecFor(ContentBlock.class).encode(gen, value.content());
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
