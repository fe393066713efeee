/*
 * Reads and writes AudioContent JSON token by token, passing the nested annotations object to the
 * Annotations codec obtained from CodecRegistry in both directions. decode starts on the object's
 * START_OBJECT; the nested decode stops on the inner END_OBJECT, so the outer loop's next step
 * reaches the following field. _meta is held as a key-ordered map of JSON trees. encode writes
 * type, data and mimeType on every call, but writes annotations and _meta only when they are
 * non-null.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Annotations;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.AudioContent;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for AudioContent.
 */
public class AudioContentCodec implements Codec<AudioContent> {

    @Override
    public AudioContent decode(JsonParser parser) throws IOException {
        String type = null;
        String data = null;
        String mimeType = null;
        Annotations annotations = null;
        Map<String, JsonNode> meta = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "type" -> type = parser.getString();
                case "data" -> data = parser.getString();
                case "mimeType" -> mimeType = parser.getString();
                case "annotations" -> {
                    // Only an object goes to the nested codec; JSON null or a scalar is skipped
                    // and annotations stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        annotations = CodecRegistry.codecFor(Annotations.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // LinkedHashMap keeps the _meta keys in the order read, so a later encode
                        // writes them in that order; a repeated key keeps its first position but
                        // its last value.
                        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the whole value, nested objects and arrays
                            // included, so the next nextToken lands on the following key or the
                            // closing END_OBJECT.
                            map.put(key, parser.readValueAsTree());
                        }
                        meta = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> parser.skipChildren();
            }
        }
        return new AudioContent(type, data, mimeType, annotations, meta);
    }

    @Override
    public void encode(JsonGenerator gen, AudioContent value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        gen.writeStringProperty("data", value.data());
        gen.writeStringProperty("mimeType", value.mimeType());
        if (value.annotations() != null) {
            // The property name goes out here because the nested encode writes only the object's
            // braces and contents.
            gen.writeName("annotations");
            CodecRegistry.codecFor(Annotations.class).encode(gen, value.annotations());
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // Each value is emitted as its toString() text rather than re-serialised, so a
                // value read as {"k":[1,2]} is written back from that node's printed JSON.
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
            // Types without a branch of their own become JSON strings, so an Integer 3 is written
            // as "3".
            gen.writeString(value.toString());
        }
    }
}
