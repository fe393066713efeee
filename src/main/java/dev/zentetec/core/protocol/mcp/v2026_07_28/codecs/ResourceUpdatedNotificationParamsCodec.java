/*
 * Converts the parameters of a resource-updated notification, a uri string plus an optional _meta,
 * between streamed JSON and the ResourceUpdatedNotificationParams record. Both decode and encode
 * pass _meta to the NotificationMetaObject codec obtained from CodecRegistry.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.NotificationMetaObject;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceUpdatedNotificationParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ResourceUpdatedNotificationParamsCodec implements Codec<ResourceUpdatedNotificationParams> {

    @Override
    public ResourceUpdatedNotificationParams decode(JsonParser parser) throws IOException {
        String uri = null;
        NotificationMetaObject _meta = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Moves from the key onto its value, which each case then reads or skips.
            parser.nextToken();
            switch (fieldName) {
                case "uri": uri = parser.getString(); break;
                // A _meta value that is not an object, such as null, is skipped and leaves _meta
                // null.
                case "_meta": if (parser.currentToken() == JsonToken.START_OBJECT) { _meta = CodecRegistry.codecFor(NotificationMetaObject.class).decode(parser); } else { parser.skipChildren(); } break;
                // Unknown keys are skipped whole, so {"uri":"a","extra":{"k":1}} gives uri "a" and
                // a null _meta.
                default: parser.skipChildren();
            }
        }
        return new ResourceUpdatedNotificationParams(uri, _meta);
    }

    @Override
    public void encode(JsonGenerator gen, ResourceUpdatedNotificationParams value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("uri", value.uri());
        // A null _meta is left out of the output, which matches decode turning an absent _meta
        // into null.
        if(value._meta() != null) { gen.writeName("_meta"); CodecRegistry.codecFor(NotificationMetaObject.class).encode(gen, value._meta()); }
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
        return (T) parser.readValueAsTree(); // any other type → JsonNode
    }

    /**
     * Writes null as JSON null and a JsonNode as its raw JSON text.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) gen.writeNull();
        else if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString()); // any other type → String fallback
    }
}
