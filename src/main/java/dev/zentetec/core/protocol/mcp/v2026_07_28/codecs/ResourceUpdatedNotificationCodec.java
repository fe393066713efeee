/*
 * Converts a resource-updated notification between streamed JSON and the
 * ResourceUpdatedNotification record; the message carries method, params and jsonrpc. decode reads
 * the two strings itself. A params object goes to the ResourceUpdatedNotificationParams codec from
 * CodecRegistry, which consumes the whole nested object. encode writes method, params and jsonrpc
 * in that order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceUpdatedNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceUpdatedNotificationParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ResourceUpdatedNotificationCodec implements Codec<ResourceUpdatedNotification> {

    @Override
    public ResourceUpdatedNotification decode(JsonParser parser) throws IOException {
        String method = null;
        ResourceUpdatedNotificationParams params = null;
        String jsonrpc = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Moves onto the value. After a nested params decode, the parser sits on that object's
            // END_OBJECT, and the loop's next nextToken steps past it.
            parser.nextToken();
            switch (fieldName) {
                case "method": method = parser.getString(); break;
                // A params value that is not an object, such as null, is skipped and leaves params
                // null.
                case "params": if (parser.currentToken() == JsonToken.START_OBJECT) { params = CodecRegistry.codecFor(ResourceUpdatedNotificationParams.class).decode(parser); } else { parser.skipChildren(); } break;
                case "jsonrpc": jsonrpc = parser.getString(); break;
                // Unknown keys are skipped together with any nested content, so they are not
                // carried into the record.
                default: parser.skipChildren();
            }
        }
        return new ResourceUpdatedNotification(method, params, jsonrpc);
    }

    @Override
    public void encode(JsonGenerator gen, ResourceUpdatedNotification value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        // params is always written, even though optional fields elsewhere are left out. A null
        // params becomes "params": null, and decode reads that back as null.
        gen.writeName("params"); if (value.params() == null) { gen.writeNull(); } else { CodecRegistry.codecFor(ResourceUpdatedNotificationParams.class).encode(gen, value.params()); }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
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
