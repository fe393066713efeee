/*
 * Converts a resource template reference, an object holding type and uri strings, between streamed
 * JSON and the ResourceTemplateReference record. decode reads both strings and skips any other
 * key. encode always writes both properties, with type first.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceTemplateReference;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ResourceTemplateReferenceCodec implements Codec<ResourceTemplateReference> {

    @Override
    public ResourceTemplateReference decode(JsonParser parser) throws IOException {
        String type = null;
        String uri = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "type": type = parser.getString(); break;
                case "uri": uri = parser.getString(); break;
                // skipChildren passes over the whole object or array of an unknown key and does
                // nothing for a scalar. Either way, the next nextToken lands on the following key.
                default: parser.skipChildren();
            }
        }
        return new ResourceTemplateReference(type, uri);
    }

    @Override
    public void encode(JsonGenerator gen, ResourceTemplateReference value) throws IOException {
        gen.writeStartObject();
        // Neither property is checked for null before writing, unlike the optional fields in the
        // other codecs.
        gen.writeStringProperty("type", value.type());
        gen.writeStringProperty("uri", value.uri());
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
