/*
 * Maps a BlobResourceContents value to and from a JSON object through Jackson's streaming parser
 * and generator. decode reads blob, uri and mimeType as strings, collects a _meta object into an
 * insertion-ordered map of JSON trees, and skips every other key. encode always writes blob and
 * uri, and adds mimeType and _meta only when they are non-null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.BlobResourceContents;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class BlobResourceContentsCodec implements Codec<BlobResourceContents> {

    @Override
    public BlobResourceContents decode(JsonParser parser) throws IOException {
        String blob = null;
        String uri = null;
        String mimeType = null;
        Map<String, JsonNode> _metaMap = null;
        // Starts with the parser on the object's START_OBJECT and finishes on its END_OBJECT. A
        // property that never appears leaves its variable null, and a repeated property keeps the
        // last value read.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "blob" -> blob = parser.getString();
                case "uri" -> uri = parser.getString();
                case "mimeType" -> mimeType = parser.getString();
                case "_meta" -> {
                    // Only an object is accepted for _meta. An array is skipped to its end and a
                    // scalar or null is left as consumed; in both cases _metaMap stays null, so
                    // encode omits it.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        var map = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            // Steps from the inner key to its value so that readValueAsTree can
                            // consume the whole value, including nested objects or arrays, before
                            // the next key.
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                // Unrecognised properties are discarded: skipChildren moves past a nested
                // structure, and a scalar needs no further step.
                default -> parser.skipChildren();
            }
        }
        return new BlobResourceContents(blob, uri, mimeType, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, BlobResourceContents value) throws IOException {
        gen.writeStartObject();
            gen.writeStringProperty("blob", value.blob());
            gen.writeStringProperty("uri", value.uri());
            // mimeType is optional on output, so a value decoded without it encodes back without
            // it rather than as an explicit null.
            if (value.mimeType() != null) {
                gen.writeStringProperty("mimeType", value.mimeType());
            }
            if (value._meta() != null) {
                gen.writeObjectPropertyStart("_meta");
                for (var entry : value._meta().entrySet()) {
                    gen.writeName(entry.getKey());
                    gen.writeRawValue(entry.getValue().toString());
                }
                gen.writeEndObject();
            }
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
        return (T) parser.readValueAsTree();
    }

    @SuppressWarnings("unchecked")
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) { gen.writeString(s); return; }
        if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
        if (value instanceof Long i) { gen.writeNumber(i); return; }
        if (value instanceof Double d) { gen.writeNumber(d); return; }
        if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
        gen.writeString(value.toString());
    }
}
