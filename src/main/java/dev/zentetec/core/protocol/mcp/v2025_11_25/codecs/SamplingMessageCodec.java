/*
 * Converts a sampling message, made of a role, one content block and optional _meta, between JSON
 * and SamplingMessage. The role travels as its string value through Role.fromValue and getValue.
 * The content block is delegated to the codec registered for SamplingMessageContentBlock, which
 * picks the concrete content type. _meta is kept as an ordered map of JsonNode trees. decode and
 * encode mirror each other field by field, and two static helpers convert single values.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Role;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SamplingMessage;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SamplingMessageContentBlock;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class SamplingMessageCodec implements Codec<SamplingMessage> {

    /**
     * The parser must be on START_OBJECT. The loop consumes one name-value pair per pass and ends
     * on the matching END_OBJECT.
     */
    @Override
    public SamplingMessage decode(JsonParser parser) throws IOException {
        Role role = null;
        SamplingMessageContentBlock content = null;
        Map<String, JsonNode> _metaMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // The role string is converted by Role.fromValue as soon as it is read.
                case "role" -> role = Role.fromValue(parser.getString());
                case "content" -> {
                    // The content codec is called only when the parser is on START_OBJECT, which
                    // it needs in order to buffer the whole block. A non-object content is skipped
                    // and content stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        content = CodecRegistry.codecFor(SamplingMessageContentBlock.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    // As with content, only an object becomes a map. Any other _meta value is
                    // skipped and _metaMap stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        var map = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            var key = parser.currentName();
                            parser.nextToken();
                            // Each value tree is stored under its key. A duplicate key keeps its
                            // first slot in the LinkedHashMap but takes the later value.
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                // Any other key is skipped with its whole nested value.
                default -> parser.skipChildren();
            }
        }
        return new SamplingMessage(role, content, _metaMap);
    }

    /**
     * role and content are written without null checks, so role() must be non-null here because
     * getValue() is called on it. _meta is written only when present.
     */
    @Override
    public void encode(JsonGenerator gen, SamplingMessage value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("role", value.role().getValue());
        gen.writeName("content");
        // The field name is written first, then the delegated codec writes the block object as its
        // value.
        CodecRegistry.codecFor(SamplingMessageContentBlock.class).encode(gen, value.content());
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // Metadata values are copied out as raw JSON produced by JsonNode.toString().
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    /**
     * Returns null for a JSON null. Otherwise it reads a String, Boolean, Long or Double as the
     * class asks, or a JsonNode for any other class.
     */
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

    /**
     * Writes null, the four scalar wrappers and JsonNode directly. Any other object is written as
     * its toString() in quotes.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
