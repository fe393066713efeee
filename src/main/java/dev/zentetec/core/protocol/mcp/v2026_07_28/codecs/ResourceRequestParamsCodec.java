/*
 * Converts resource request parameters between streamed JSON and the ResourceRequestParams record,
 * reading and writing tokens directly with a Jackson parser and generator. decode reads the uri
 * string and passes any _meta object to the RequestMetaObject codec obtained from CodecRegistry.
 * encode writes the same two properties back and leaves _meta out when it is null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.RequestMetaObject;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ResourceRequestParamsCodec implements Codec<ResourceRequestParams> {

    @Override
    public ResourceRequestParams decode(JsonParser parser) throws IOException {
        String uri = null;
        RequestMetaObject _meta = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Moves from the field name onto its value, which the switch then reads or skips.
            parser.nextToken();
            switch (fieldName) {
                case "uri": uri = parser.getString(); break;
                // A _meta value that is not an object, such as null, is skipped and leaves _meta
                // null.
                case "_meta": if (parser.currentToken() == JsonToken.START_OBJECT) { _meta = CodecRegistry.codecFor(RequestMetaObject.class).decode(parser); } else { parser.skipChildren(); } break;
                // Unknown keys are skipped whole, so {"uri":"a","x":[1,2]} gives uri "a" and a
                // null _meta.
                default: parser.skipChildren();
            }
        }
        return new ResourceRequestParams(uri, _meta);
    }

    @Override
    public void encode(JsonGenerator gen, ResourceRequestParams value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("uri", value.uri());
        // A null _meta is left out rather than written as null. decode maps an absent _meta to
        // null, so a round trip keeps the same value.
        if (value._meta() != null) { gen.writeName("_meta"); CodecRegistry.codecFor(RequestMetaObject.class).encode(gen, value._meta()); }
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
