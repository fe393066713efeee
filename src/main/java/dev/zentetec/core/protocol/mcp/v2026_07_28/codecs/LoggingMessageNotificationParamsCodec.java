/*
 * Converts logging notification parameters. level maps through LoggingLevel in both directions,
 * logger is plain text, data is held as an untyped JSON tree, and _meta goes to the
 * NotificationMetaObject codec from CodecRegistry. decode skips any other property.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.LoggingLevel;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.LoggingMessageNotificationParams;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.NotificationMetaObject;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class LoggingMessageNotificationParamsCodec implements Codec<LoggingMessageNotificationParams> {

    /**
     * Loops property by property from START_OBJECT to END_OBJECT. What happens to a level string
     * that LoggingLevel.fromValue does not recognise is decided by that enum, not here.
     */
    @Override
    public LoggingMessageNotificationParams decode(JsonParser parser) throws IOException {
        LoggingLevel level = null;
        String logger = null;
        JsonNode data = null;
        NotificationMetaObject _meta = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "level" -> level = LoggingLevel.fromValue(parser.getString());
                case "logger" -> logger = parser.getString();
                // Reading data as a tree accepts any JSON shape, whether object, array or scalar,
                // and a JSON null yields a Java null.
                case "data" -> data = decodeValue(parser, JsonNode.class);
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        _meta = CodecRegistry.codecFor(NotificationMetaObject.class).decode(parser);
                    } else {
                        // A non-object _meta is skipped and stays null, so encode leaves it out.
                        parser.skipChildren();
                    }
                }
                default -> parser.skipChildren();
            }
        }
        return new LoggingMessageNotificationParams(level, logger, data, _meta);
    }

    /**
     * logger and _meta are left out when null, but data is written on every call. A null data
     * becomes "data": null, so input that had no data gains that property on re-encode.
     */
    @Override
    public void encode(JsonGenerator gen, LoggingMessageNotificationParams value) throws IOException {
        gen.writeStartObject();
        // The enum's getValue string is the form written to JSON, the counterpart of fromValue on
        // decode.
        gen.writeStringProperty("level", value.level().getValue());
        if (value.logger() != null) gen.writeStringProperty("logger", value.logger());
        gen.writeName("data");
        encodeValue(gen, value.data());
        if (value._meta() != null) {
            gen.writeName("_meta");
            CodecRegistry.codecFor(NotificationMetaObject.class).encode(gen, value._meta());
        }
        gen.writeEndObject();
    }

    /**
     * Returns null on a JSON null token. Otherwise the requested class picks the accessor, and
     * both JsonNode and unlisted classes read a full tree.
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
     * A JsonNode such as {"a":1} goes out as the raw text {"a":1}. Unlisted types are written as
     * strings through toString.
     */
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
