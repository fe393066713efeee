/*
 * Converts a resource template reference, a pair of type and uri strings, to and from a JSON
 * object. It uses only parser tokens and generator calls, with no nested codecs.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceTemplateReference;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Codec for {@link ResourceTemplateReference}. */
public class ResourceTemplateReferenceCodec implements Codec<ResourceTemplateReference> {

    /**
     * Called on the object's START_OBJECT and returns on its END_OBJECT. Property order does not
     * matter, and either property may be missing, which leaves it null.
     */
    @Override
    public ResourceTemplateReference decode(JsonParser parser) throws IOException {
        // Token-stream-only decoding: no JsonNode intermediate. Each scalar field reads directly
        // from the parser.
        String type = null;
        String uri = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Advances onto the value so the getString calls read it directly.
            parser.nextToken();
            switch (fieldName) {
            case "type":
                type = parser.getString();
                break;
            case "uri":
                uri = parser.getString();
                break;
            default:
                // Unknown properties are skipped whole, even when their value is an object or
                // array, so a later type or uri is still found.
                parser.skipChildren();
                break;
            }
        }
        return new ResourceTemplateReference(type, uri);
    }

    @Override
    public void encode(JsonGenerator gen, ResourceTemplateReference value) throws IOException {
        // Both properties are written every time, type first, with no null check.
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        gen.writeStringProperty("uri", value.uri());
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
