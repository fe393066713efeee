/*
 * Reads and writes the JSON form of an AudioContent value with Jackson's streaming API. decode
 * collects type, data and mimeType as strings, passes a nested annotations object to the codec
 * that CodecRegistry returns for Annotations, and keeps _meta as an ordered map of raw JSON trees.
 * encode writes the same properties back: type, data and mimeType every time, and annotations and
 * _meta only when they are non-null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Annotations;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.AudioContent;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class AudioContentCodec implements Codec<AudioContent> {

    @Override
    public AudioContent decode(JsonParser parser) throws IOException {
        String type = null;
        String data = null;
        String mimeType = null;
        Annotations annotations = null;
        Map<String, JsonNode> _metaMap = null;
        // Runs from the START_OBJECT the caller is on to its END_OBJECT. Each pass reads one
        // property name, and the following nextToken moves onto that property's value.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "type" -> type = parser.getString();
                case "data" -> data = parser.getString();
                case "mimeType" -> mimeType = parser.getString();
                case "annotations" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // The nested decoder consumes the whole annotations object and stops on
                        // its END_OBJECT, so this loop can continue with the next property of the
                        // outer object.
                        annotations = CodecRegistry.codecFor(Annotations.class).decode(parser);
                    } else { parser.skipChildren(); }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // A LinkedHashMap keeps keys in the order they were read, so encode emits
                        // them in that same order. Each value is read as a tree whatever its type,
                        // for example {"a":1,"b":[2]} becomes a to 1 and b to [2].
                        var map = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> parser.skipChildren();
            }
        }
        return new AudioContent(type, data, mimeType, annotations, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, AudioContent value) throws IOException {
        gen.writeStartObject();
            gen.writeStringProperty("type", value.type());
            gen.writeStringProperty("data", value.data());
            gen.writeStringProperty("mimeType", value.mimeType());
            if (value.annotations() != null) {
                // The property name is written here and the Annotations codec writes the object
                // that follows, so these two calls must stay in this order.
                gen.writeName("annotations");
                CodecRegistry.codecFor(Annotations.class).encode(gen, value.annotations());
            }
            if (value._meta() != null) {
                gen.writeObjectPropertyStart("_meta");
                for (var entry : value._meta().entrySet()) {
                    gen.writeName(entry.getKey());
                    // Each stored tree is printed back as JSON text and inserted unchanged, so
                    // nested _meta values round-trip without being re-modelled.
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
