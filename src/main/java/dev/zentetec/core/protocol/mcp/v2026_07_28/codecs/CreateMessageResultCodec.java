/*
 * Converts the result of a sampling request between JSON and its model object with the same
 * streaming pattern. decode collects fields in any order and constructs the object after the
 * closing brace, while encode emits model, stopReason, role, content and _meta in that fixed
 * order. stopReason holds either a String or a JSON tree, and _meta is carried as an ordered map
 * of raw trees, so arbitrary metadata survives a round trip.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CreateMessageResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Role;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SamplingMessageContentBlock;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.databind.JsonNode;

public class CreateMessageResultCodec implements Codec<CreateMessageResult> {

    @Override
    public CreateMessageResult decode(JsonParser parser) throws IOException {
        // Fields missing from the input reach the constructor as null.
        String model = null;
        Object stopReason = null;
        Role role = null;
        SamplingMessageContentBlock content = null;
        java.util.Map<String, JsonNode> _metaMap = null;

        while (parser.nextToken() != tools.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "model" -> model = parser.getString();
                // A string such as "endTurn" stays a String; any other value is kept as a tree.
                case "stopReason" -> stopReason = parser.currentToken() == tools.jackson.core.JsonToken.VALUE_STRING
                        ? parser.getString() : decodeValue(parser, JsonNode.class);
                // The role string is mapped through Role.fromValue, and encode turns it back with
                // getValue.
                case "role" -> role = Role.fromValue(parser.getString());
                case "content" -> {
                    if (parser.currentToken() == tools.jackson.core.JsonToken.START_OBJECT) {
                        content = CodecRegistry.codecFor(SamplingMessageContentBlock.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == tools.jackson.core.JsonToken.START_OBJECT) {
                        // LinkedHashMap keeps _meta keys in input order, so encode emits them in
                        // the order they were read; a repeated key keeps only its last value.
                        java.util.Map<String, JsonNode> map = new java.util.LinkedHashMap<>();
                        while (parser.nextToken() != tools.jackson.core.JsonToken.END_OBJECT) {
                            String k = parser.currentName();
                            parser.nextToken();
                            // Each entry value is read as one whole tree, whatever its JSON type.
                            map.put(k, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    }
                }
                // Unrecognised fields are dropped.
                default -> parser.skipChildren();
            }
        }
        
        return new CreateMessageResult(model, stopReason, role, content, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, CreateMessageResult value) throws IOException {
        gen.writeStartObject();
        // model is written without a null check.
        gen.writeStringProperty("model", value.model());
        if (value.stopReason() != null) {
            gen.writeName("stopReason");
            encodeValue(gen, value.stopReason());
        }
        // role is dereferenced directly, so encode requires a non-null role.
        gen.writeStringProperty("role", value.role().getValue());
        gen.writeName("content");
        // The property name is written first so the nested codec only has to emit the value;
        // content is written on every call.
        CodecRegistry.codecFor(SamplingMessageContentBlock.class).encode(gen, value.content());
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (java.util.Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // Each tree is emitted verbatim through toString, so a node holding {"a":1} is
                // written back as {"a":1}.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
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
     * A String stopReason is written quoted and a JsonNode as raw JSON; other types fall back to a
     * quoted toString.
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
