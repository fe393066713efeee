/*
 * Converts a client's capability set between JSON and ClientCapabilities. Three properties,
 * experimental, roots and extensions, are open-ended objects kept as ordered maps from key to raw
 * tree. sampling and elicitation are handed to their own codecs from CodecRegistry. decode fills
 * only the properties that arrive as objects; encode writes back only the non-null ones, in a
 * fixed order, with map values written as raw JSON text.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ClientCapabilities;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ClientCapabilities.Elicitation;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ClientCapabilities.Sampling;

import java.io.IOException;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ClientCapabilitiesCodec implements Codec<ClientCapabilities> {

    /**
     * Entered on START_OBJECT. Every branch ends on the last token of its value, so the outer
     * loop's nextToken finds the next name or the closing END_OBJECT.
     */
    @Override
    public ClientCapabilities decode(JsonParser parser) throws IOException {
        Map<String, JsonNode> experimental = null;
        Map<String, JsonNode> roots = null;
        Sampling sampling = null;
        Elicitation elicitation = null;
        Map<String, JsonNode> extensions = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.currentName();
            parser.nextToken();
            switch (field) {
                case "experimental" -> {
                    // Reads the object one key at a time: after each name, nextToken steps onto
                    // the value and readValueAsTree consumes it whole. For {"a":{"b":1},"c":true}
                    // the map ends as a→{"b":1} then c→true. An empty object gives an empty map,
                    // not null, so encode writes it back as {}. A value that is not an object is
                    // skipped and the field stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        java.util.LinkedHashMap<String, JsonNode> map = new java.util.LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        experimental = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "roots" -> {
                    // Same per-key loop as experimental. A repeated key keeps its first position
                    // but takes the later value, and the extensions branch below behaves the same
                    // way.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        java.util.LinkedHashMap<String, JsonNode> map = new java.util.LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        roots = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "sampling" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // Sampling and elicitation are decoded only from objects. A null or scalar
                        // value is skipped, so the capability reads as absent.
                        sampling = CodecRegistry.codecFor(Sampling.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "elicitation" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        elicitation = CodecRegistry.codecFor(Elicitation.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "extensions" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        java.util.LinkedHashMap<String, JsonNode> map = new java.util.LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        extensions = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> {
                    // Unknown top-level properties are dropped here, so re-encoding does not write
                    // them.
                    parser.skipChildren();
                }
            }
        }
        return new ClientCapabilities(experimental, roots, sampling, elicitation, extensions);
    }

    @Override
    public void encode(JsonGenerator gen, ClientCapabilities value) throws IOException {
        // Output order is experimental, roots, sampling, elicitation, extensions, whatever the
        // input order was. Null fields are left out entirely.
        gen.writeStartObject();
        if (value.experimental() != null) {
            // writeObjectPropertyStart writes the name and the opening brace together. Each
            // entry's value is copied as raw JSON text from its tree, and writeEndObject closes
            // this inner object before the next field.
            gen.writeObjectPropertyStart("experimental");
            for (java.util.Map.Entry<String, JsonNode> entry : value.experimental().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.roots() != null) {
            gen.writeObjectPropertyStart("roots");
            for (java.util.Map.Entry<String, JsonNode> entry : value.roots().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.sampling() != null) {
            // The nested codec writes its object, braces included, directly after the name.
            gen.writeName("sampling");
            CodecRegistry.codecFor(Sampling.class).encode(gen, value.sampling());
        }
        if (value.elicitation() != null) {
            gen.writeName("elicitation");
            CodecRegistry.codecFor(Elicitation.class).encode(gen, value.elicitation());
        }
        if (value.extensions() != null) {
            gen.writeObjectPropertyStart("extensions");
            for (java.util.Map.Entry<String, JsonNode> entry : value.extensions().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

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
