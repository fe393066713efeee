/*
 * Converts tool annotations, a title plus four optional hint flags, to and from a JSON object.
 * decode expects the parser on START_OBJECT and reads fields until the matching END_OBJECT. Each
 * flag is read through decodeValue as a Boolean, so it can also hold null, and unknown fields are
 * skipped. encode writes only the fields that are set, so a field absent on input stays absent
 * when the value is written back.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolAnnotations;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ToolAnnotationsCodec implements Codec<ToolAnnotations> {

    @Override
    public ToolAnnotations decode(JsonParser parser) throws IOException {
        String title = null; Boolean readOnlyHint = null; Boolean destructiveHint = null; Boolean idempotentHint = null; Boolean openWorldHint = null;
// Each pass moves from a field name to its value; a repeated key keeps its last value.
while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "title" -> title = parser.getString();
                // A JSON null gives null. Otherwise only a true or false token is accepted; a
                // string or number here throws instead of being coerced.
                case "readOnlyHint" -> readOnlyHint = decodeValue(parser, Boolean.class);
                case "destructiveHint" -> destructiveHint = decodeValue(parser, Boolean.class);
                case "idempotentHint" -> idempotentHint = decodeValue(parser, Boolean.class);
                case "openWorldHint" -> openWorldHint = decodeValue(parser, Boolean.class);
                // skipChildren jumps past a nested object or array under an unknown key and does
                // nothing on a scalar, so the next pass lands on the next field name.
                default -> parser.skipChildren();
            }
        }
        return new ToolAnnotations(title, readOnlyHint, destructiveHint, idempotentHint, openWorldHint);
    }
    @Override
    public void encode(JsonGenerator gen, ToolAnnotations value) throws IOException {
        // Only non-null fields are written. A value with readOnlyHint true and everything else
        // null encodes as {"readOnlyHint":true}, and decoding that gives back the same nulls.
        gen.writeStartObject();if (value.title() != null) gen.writeStringProperty("title", value.title());if (value.readOnlyHint() != null) gen.writeBooleanProperty("readOnlyHint", value.readOnlyHint());if (value.destructiveHint() != null) gen.writeBooleanProperty("destructiveHint", value.destructiveHint());if (value.idempotentHint() != null) gen.writeBooleanProperty("idempotentHint", value.idempotentHint());if (value.openWorldHint() != null) gen.writeBooleanProperty("openWorldHint", value.openWorldHint());gen.writeEndObject();
    }
    /**
     * A JSON null gives null before the Boolean branch is reached, so a hint sent as null decodes
     * the same as a missing one.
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
     * Boolean values go out through writeBoolean. A JsonNode is written from its toString text as
     * a raw value.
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
