/*
 * Converts a SamplingMessage, made of a role, one content block and optional _meta, between JSON
 * and the record. The role string goes through Role.fromValue on decode and comes back from
 * getValue on encode. The content block is handed in both directions to whatever codec
 * CodecRegistry returns for SamplingMessageContentBlock, so its variants are resolved there.
 * Decode starts on the message's opening brace, ends on its closing brace and skips unknown
 * fields; encode always writes role and content and adds _meta only when it is non-null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Role;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SamplingMessage;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SamplingMessageContentBlock;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link SamplingMessage}.
 */
public class SamplingMessageCodec implements Codec<SamplingMessage> {

    /**
     * Locals start null and take the value of each occurrence of their field, so a message with no
     * content field yields a record whose content is null.
     */
    @Override
    public SamplingMessage decode(JsonParser parser) throws IOException {
        Role role = null;
        SamplingMessageContentBlock content = null;
        Map<String, JsonNode> _metaMap = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken(); // advance to value

            switch (fieldName) {
                // Role.fromValue receives the raw string; how an unrecognised role is handled is
                // decided inside Role.
                case "role" -> role = Role.fromValue(parser.getString());
                case "content" -> {
                    // Content is decoded only when it is an object, and the registry codec is
                    // called while the parser sits on START_OBJECT, the position the block codec
                    // copies from; it returns on the matching END_OBJECT so this loop resumes at
                    // the next field.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        content = (SamplingMessageContentBlock) CodecRegistry
                                .codecFor(SamplingMessageContentBlock.class)
                                .decode(parser);
                    } else {
                        // A null or scalar content value is skipped and content keeps its earlier
                        // value, null if none.
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    // _meta is collected into an ordered map of trees only when it is an object;
                    // any other value is skipped.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String _k = parser.currentName();
                            parser.nextToken(); // advance to value
                            // Each value is read as a full tree, which leaves the parser on its
                            // last token for the next nextToken.
                            map.put(_k, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                // Unknown fields are skipped whole, whether nested or scalar.
                default -> parser.skipChildren();
            }
        }

        return new SamplingMessage(
                role,
                content,
                _metaMap);
    }

    /**
     * The caller supplies the position for a value; role is written as its wire string, then the
     * content property name is written here so the block codec only has to emit the object for the
     * block's concrete type.
     */
    @Override
    public void encode(JsonGenerator gen, SamplingMessage value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("role", value.role().getValue());
        gen.writeName("content");
        CodecRegistry.codecFor(SamplingMessageContentBlock.class).encode(gen, value.content());
        // Entries are written back in the map's iteration order, each as raw text from its node's
        // toString.
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (java.util.Map.Entry<String, JsonNode> _metaEntry : value._meta().entrySet()) {
                gen.writeName(_metaEntry.getKey());
                gen.writeRawValue(_metaEntry.getValue().toString());
            }
            gen.writeEndObject();
        }

        gen.writeEndObject();
    }

    // ── Helpers ────────────────────────────────────────────────────

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL)
            return null;
        if (type == String.class)
            return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class)
            return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class)
            return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class)
            return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class)
            return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    @SuppressWarnings("unchecked")
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
        	gen.writeNull();
        	return;
        }
        switch (value) {
        	case String s -> {
        		gen.writeString(s);
        		return;
        	}
        	case Boolean b -> {
        		gen.writeBoolean((boolean) b);
        		return;
        	}
        	case Long l -> {
        		gen.writeNumber((long) l);
        		return;
        	}
        	case Double d -> {
        		gen.writeNumber((double) d);
        		return;
        	}
        	case JsonNode n -> {
        		gen.writeRawValue(n.toString());
        		return;
        	}
        	default -> {
        		gen.writeString(value.toString());
        		return;
        	}
        }
    }
}
