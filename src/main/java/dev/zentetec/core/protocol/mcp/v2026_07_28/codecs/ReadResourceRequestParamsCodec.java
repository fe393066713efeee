/*
 * Maps the parameters of a read-resource request between JSON and ReadResourceRequestParams. uri
 * and requestState are plain strings. _meta and inputResponses are objects, decoded and encoded by
 * the codecs CodecRegistry returns for RequestMetaObject and InputResponses. Decoding accepts keys
 * in any order and skips unknown ones, while encoding writes _meta and uri first and then the
 * optional keys.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.InputResponses;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceRequestParams;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.RequestMetaObject;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ReadResourceRequestParamsCodec implements Codec<ReadResourceRequestParams> {

    @Override
    public ReadResourceRequestParams decode(JsonParser parser) throws IOException {
        RequestMetaObject _meta = null;
        String uri = null;
        InputResponses inputResponses = null;
        String requestState = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // _meta and inputResponses are read only when the value is an object. Null or any
                // other shape is skipped, and the field stays null.
                case "_meta" -> { if (parser.currentToken() == JsonToken.START_OBJECT) _meta = CodecRegistry.codecFor(RequestMetaObject.class).decode(parser); else parser.skipChildren(); }
                case "uri" -> uri = parser.getString();
                case "inputResponses" -> { if (parser.currentToken() == JsonToken.START_OBJECT) inputResponses = CodecRegistry.codecFor(InputResponses.class).decode(parser); else parser.skipChildren(); }
                case "requestState" -> requestState = parser.getString();
                default -> parser.skipChildren();
            }
        }
        return new ReadResourceRequestParams(_meta, uri, inputResponses, requestState);
    }

    @Override
    public void encode(JsonGenerator gen, ReadResourceRequestParams value) throws IOException {
        gen.writeStartObject();
        // The _meta key is written on every call and its value is passed to the nested codec as
        // is, even when null. What a null _meta produces therefore depends on that codec.
        gen.writeName("_meta");
        CodecRegistry.codecFor(RequestMetaObject.class).encode(gen, value._meta());
        gen.writeStringProperty("uri", value.uri());
        // Unlike _meta and uri, inputResponses and requestState are left out when null, so an
        // object decoded without those keys encodes without them.
        if (value.inputResponses() != null) {
            gen.writeName("inputResponses");
            CodecRegistry.codecFor(InputResponses.class).encode(gen, value.inputResponses());
        }
        if (value.requestState() != null) {
            gen.writeStringProperty("requestState", value.requestState());
        }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null is checked first, so a null token gives null for every requested class instead
        // of being read as that type.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        // Null becomes JSON null. Otherwise the value is matched as String, Boolean, Long, Double
        // and then JsonNode, and a JsonNode's text is inserted raw without re-escaping.
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
