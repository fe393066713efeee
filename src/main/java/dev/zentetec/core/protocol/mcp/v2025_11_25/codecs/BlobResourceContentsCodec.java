/*
 * Converts BlobResourceContents to and from JSON with streaming calls. decode is entered on the
 * object's START_OBJECT. It gathers blob, uri, mimeType and a _meta object into locals as their
 * field names come up, in any order, and builds the record once it reaches END_OBJECT. encode
 * writes blob and uri on every call, adds mimeType and _meta only when they are non-null, and
 * copies _meta values out as raw JSON text.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.BlobResourceContents;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for BlobResourceContents.
 */
public class BlobResourceContentsCodec implements Codec<BlobResourceContents> {

    @Override
    public BlobResourceContents decode(JsonParser parser) throws IOException {
        String blob = null;
        String uri = null;
        String mimeType = null;
        Map<String, JsonNode> meta = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "blob" -> blob = parser.getString();
                case "uri" -> uri = parser.getString();
                case "mimeType" -> mimeType = parser.getString();
                case "_meta" -> {
                    // A _meta that is not an object, such as JSON null or an array, is skipped
                    // whole and meta stays null, so a later encode leaves the key out.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        meta = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                // Fields not listed above are skipped, including nested objects or arrays, so
                // unknown properties do not stop decoding.
                default -> parser.skipChildren();
            }
        }
        return new BlobResourceContents(blob, uri, mimeType, meta);
    }

    @Override
    public void encode(JsonGenerator gen, BlobResourceContents value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("blob", value.blob());
        gen.writeStringProperty("uri", value.uri());
        // A value decoded without mimeType re-encodes without it, since only a non-null mimeType
        // is written.
        if (value.mimeType() != null) {
            gen.writeStringProperty("mimeType", value.mimeType());
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // writeRawValue puts the node's toString() text straight into the output without
                // re-escaping it.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // Maps the current value token to the requested Java type. JSON null gives null for every
        // type, and JsonNode or an unlisted type reads the whole value as a tree.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        // Any other type is read as a JSON tree
        return (T) parser.readValueAsTree();
    }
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
