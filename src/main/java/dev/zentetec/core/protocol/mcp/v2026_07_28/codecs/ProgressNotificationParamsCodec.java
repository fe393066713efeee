/*
 * Converts the params of a progress notification between a JSON object and
 * ProgressNotificationParams. Decoding keeps progressToken as either a String or a JsonNode,
 * depending on its token, and encodeValue writes it back in the matching JSON form. The optional
 * members total, message and _meta are omitted on output when null, while progressToken and
 * progress are always written.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.NotificationMetaObject;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ProgressNotificationParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ProgressNotificationParamsCodec implements Codec<ProgressNotificationParams> {

    @Override
    public ProgressNotificationParams decode(JsonParser parser) throws IOException {
        Object progressToken = null;
        // progress is a primitive, so an absent key decodes as 0 rather than null and is then
        // written back as 0.
        double progress = 0;
        Double total = null;
        String message = null;
        NotificationMetaObject _meta = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // A string token stays a String; any other token, for example the number 7,
                // becomes a JsonNode tree, and JSON null becomes null through decodeValue's first
                // check.
                case "progressToken" -> progressToken = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                        : decodeValue(parser, JsonNode.class);
                case "progress" -> progress = parser.getDoubleValue();
                // decodeValue returns null for JSON null before any getter runs, so both a missing
                // and a null total end up null and are left out on encode.
                case "total" -> total = decodeValue(parser, Double.class);
                case "message" -> message = parser.getString();
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        _meta = CodecRegistry.codecFor(NotificationMetaObject.class).decode(parser);
                    } else parser.skipChildren();
                }
                default -> parser.skipChildren();
            }
        }
        return new ProgressNotificationParams(progressToken, progress, total, message, _meta);
    }

    @Override
    public void encode(JsonGenerator gen, ProgressNotificationParams value) throws IOException {
        gen.writeStartObject();
        gen.writeName("progressToken");
        // Written even when null, in which case encodeValue emits JSON null.
        encodeValue(gen, value.progressToken());
        gen.writeNumberProperty("progress", value.progress());
        if (value.total() != null) gen.writeNumberProperty("total", value.total());
        if (value.message() != null) gen.writeStringProperty("message", value.message());
        if (value._meta() != null) {
            gen.writeName("_meta");
            CodecRegistry.codecFor(NotificationMetaObject.class).encode(gen, value._meta());
        }
        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // Checking for JSON null first keeps the typed getters off a null token; after that the
        // requested type picks the getter, and any type not listed falls back to a tree.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) (Boolean) parser.getBooleanValue();
        if (type == Long.class || type == long.class) return (T) (Long) parser.getLongValue();
        if (type == Double.class || type == double.class) return (T) (Double) parser.getDoubleValue();
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        // Tests run in order and the first match wins; a JsonNode is written raw from its text, so
        // a tree holding 7 comes out as the number 7, while an unlisted type such as Integer is
        // written as quoted toString text.
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) { gen.writeString(s); return; }
        if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
        if (value instanceof Long l) { gen.writeNumber(l); return; }
        if (value instanceof Double d) { gen.writeNumber(d); return; }
        if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
        gen.writeString(value.toString());
    }
}
