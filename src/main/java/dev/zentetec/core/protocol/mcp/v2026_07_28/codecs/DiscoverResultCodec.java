/*
 * Maps the discovery result object to and from JSON, including properties it does not model.
 * decode turns supportedVersions elements into strings, sends capabilities and _meta to registered
 * codecs, and stores any unrecognised property as a raw tree in an ordered map. encode writes the
 * known fields in a fixed order and then the stored extras as further top-level properties, so
 * unknown content is preserved across a round trip.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.DiscoverResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResultMetaObject;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ServerCapabilities;

import java.io.IOException;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.databind.JsonNode;

public class DiscoverResultCodec implements Codec<DiscoverResult> {

    @Override
    public DiscoverResult decode(JsonParser parser) throws IOException {
        List<String> supportedVersionsList = null;
        ServerCapabilities capabilities = null;
        String instructions = null;
        ResultMetaObject _meta = null;
        String resultType = null;
        // ttlMs is a primitive, so missing input decodes as 0 and encode always writes a number.
        long ttlMs = 0;
        String cacheScope = null;
        // Stays null until the first unknown field, so a result with no extras carries null rather
        // than an empty map.
        java.util.Map<String, JsonNode> additionalProperties = null;

        while (parser.nextToken() != tools.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "supportedVersions" -> {
                    if (parser.currentToken() == tools.jackson.core.JsonToken.START_ARRAY) {
                        java.util.List<String> list = new java.util.ArrayList<>();
                        while (parser.nextToken() != tools.jackson.core.JsonToken.END_ARRAY) {
                            // A JSON null element becomes a null entry in the list.
                            list.add(decodeValue(parser, String.class));
                        }
                        supportedVersionsList = list;
                    }
                }
                case "capabilities" -> {
                    if (parser.currentToken() == tools.jackson.core.JsonToken.START_OBJECT) {
                        capabilities = CodecRegistry.codecFor(ServerCapabilities.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "instructions" -> instructions = parser.getString();
                case "_meta" -> {
                    if (parser.currentToken() == tools.jackson.core.JsonToken.START_OBJECT) {
                        _meta = CodecRegistry.codecFor(ResultMetaObject.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "resultType" -> resultType = parser.getString();
                // getLongValue reads the integer token as a long.
                case "ttlMs" -> ttlMs = parser.getLongValue();
                case "cacheScope" -> cacheScope = parser.getString();
                default -> {
                    // Unknown fields are kept as raw JSON trees
                    if (additionalProperties == null) {
                        // Created lazily on the first unknown property, preserving the order in
                        // which such properties first appear.
                        additionalProperties = new java.util.LinkedHashMap<>();
                    }
                    // Reading the tree consumes the whole value; a repeated unknown name keeps its
                    // last value.
                    additionalProperties.put(fieldName, parser.readValueAsTree());
                }
            }
        }
        
        return new DiscoverResult(supportedVersionsList, capabilities, instructions, _meta, resultType, ttlMs, cacheScope, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, DiscoverResult value) throws IOException {
        gen.writeStartObject();
        gen.writeArrayPropertyStart("supportedVersions");
        // supportedVersions is iterated without a null check, so encode requires a non-null list.
        for (String item : value.supportedVersions()) {
            encodeValue(gen, item);
        }
        gen.writeEndArray();
        gen.writeName("capabilities");
        // capabilities is handed to its codec whether or not it is null.
        CodecRegistry.codecFor(ServerCapabilities.class).encode(gen, value.capabilities());
        if (value.instructions() != null) {
            gen.writeStringProperty("instructions", value.instructions());
        }
        if (value._meta() != null) {
            gen.writeName("_meta");
        CodecRegistry.codecFor(ResultMetaObject.class).encode(gen, value._meta());
        }
        // resultType and cacheScope are written on every call.
        gen.writeStringProperty("resultType", value.resultType());
        gen.writeNumberProperty("ttlMs", value.ttlMs());
        gen.writeStringProperty("cacheScope", value.cacheScope());
        // Extras are flattened into the same object after the known fields rather than nested
        // under a property, so decoding {"ttlMs":5,"x":true} and encoding again puts "x":true
        // after cacheScope.
        if (value.additionalProperties() != null) {
            for (java.util.Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }
    
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == tools.jackson.core.JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == tools.jackson.databind.JsonNode.class) return (T) parser.readValueAsTree();
        // Any other type is read as a JSON tree
        return (T) parser.readValueAsTree();
    }

    /**
     * Used here only for supportedVersions elements, so each is written as a quoted string or as
     * null.
     */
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
        } else if (value instanceof tools.jackson.databind.JsonNode n) {
            gen.writeRawValue(n.toString());
        } else {
            gen.writeString(value.toString());
        }
    }
}
