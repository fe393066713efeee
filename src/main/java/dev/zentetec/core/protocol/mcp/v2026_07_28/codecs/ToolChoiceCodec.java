/*
 * Converts a tool choice, an object with a single optional mode string, to and from JSON. decode
 * expects the parser on START_OBJECT, keeps mode and skips any other field until the matching
 * END_OBJECT. encode leaves mode out when it is null, which gives {}.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolChoice;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ToolChoiceCodec implements Codec<ToolChoice> {

    @Override
    public ToolChoice decode(JsonParser parser) throws IOException {
        String mode = null;
// A repeated mode key keeps its last value; a nested object or array under any other key is
// skipped whole.
while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "mode" -> mode = parser.getString();
                default -> parser.skipChildren();
            }
        }
        return new ToolChoice(mode);
    }
    @Override
    public void encode(JsonGenerator gen, ToolChoice value) throws IOException {
        // A ToolChoice with mode "auto" encodes as {"mode":"auto"}.
        gen.writeStartObject();if (value.mode() != null) gen.writeStringProperty("mode", value.mode());gen.writeEndObject();
    }
    /**
     * A JSON null gives null for every type; otherwise the parser method that matches the
     * requested class reads the current token.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
    if (parser.currentToken() == JsonToken.VALUE_NULL) return null;if (type == String.class) return (T) parser.getString();
    if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
    if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
    if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
    if (type == JsonNode.class) return (T) parser.readValueAsTree();
    return (T) parser.readValueAsTree();
    }
    
    /**
     * Checks the value's runtime class in order. A JsonNode goes out through writeRawValue as its
     * toString text, and any other type is written as a string.
     */
    @SuppressWarnings("unchecked")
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
