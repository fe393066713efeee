/*
 * Reads and writes the resource-updated notification, which holds a method string, a params object
 * and a jsonrpc string. The params object is handled by the ResourceUpdatedNotificationParams
 * codec from CodecRegistry. Decoding scans property/value pairs in any order and skips unknown
 * ones. Encoding emits all three properties in a fixed order.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceUpdatedNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceUpdatedNotificationParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Codec for {@link ResourceUpdatedNotification}. */
public class ResourceUpdatedNotificationCodec implements Codec<ResourceUpdatedNotification> {

    /**
     * Begins on the object's START_OBJECT and finishes on its END_OBJECT, so it can be called from
     * an enclosing codec's loop. Missing properties come back null.
     */
    @Override
    public ResourceUpdatedNotification decode(JsonParser parser) throws IOException {
        // Token-stream-only decoding: no JsonNode intermediate. Each scalar field reads directly
        // from the parser; object/array fields delegate to their referenced codec.
        String method = null;
        ResourceUpdatedNotificationParams params = null;
        String jsonrpc = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Puts the parser on the value's first token before the switch reads it.
            parser.nextToken();
            switch (fieldName) {
            case "method":
                method = parser.getString();
                break;
            case "params":
                // Only an object reaches the params codec; a JSON null or any other value is
                // skipped and leaves params null. So "params":null, as encode writes it, decodes
                // back to a null params.
                if (parser.currentToken() == JsonToken.START_OBJECT) {
                    params = CodecRegistry.codecFor(ResourceUpdatedNotificationParams.class).decode(parser);
                } else {
                    parser.skipChildren();
                }
                break;
            case "jsonrpc":
                jsonrpc = parser.getString();
                break;
            default:
                // Skips unknown values whole, so the next nextToken lands on a property name or
                // END_OBJECT.
                parser.skipChildren();
                break;
            }
        }
        return new ResourceUpdatedNotification(method, params, jsonrpc);
    }

    @Override
    public void encode(JsonGenerator gen, ResourceUpdatedNotification value) throws IOException {
        // All three properties are written unconditionally. A null params is written as JSON null,
        // while decode leaves it null when the input has no object there.
        gen.writeStartObject();
        gen.writeStringProperty("method", value.method());
        gen.writeName("params");
        if (value.params() == null) {
            gen.writeNull();
        } else {
            CodecRegistry.codecFor(ResourceUpdatedNotificationParams.class).encode(gen, value.params());
        }
        gen.writeStringProperty("jsonrpc", value.jsonrpc());
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) {
            return (T) parser.getString();
        } else if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.valueOf(parser.getBooleanValue());
        } else if (type == Long.class || type == long.class) {
            return (T) Long.valueOf(parser.getLongValue());
        } else if (type == Double.class || type == double.class) {
            return (T) Double.valueOf(parser.getDoubleValue());
        } else {
            return (T) parser.readValueAsTree();
        }
    }

    @SuppressWarnings("unchecked")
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
