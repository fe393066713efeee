/*
 * Converts Annotations to and from JSON by stepping through parser and generator tokens directly.
 * decode must be entered with the parser on the object's START_OBJECT and returns with it on the
 * matching END_OBJECT, so other codecs can call it for a nested value. encode writes one whole
 * object and leaves out each field that is null. The two static helpers at the end map a single
 * JSON value to a Java type and back.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Annotations;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Role;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for Annotations.
 */
public class AnnotationsCodec implements Codec<Annotations> {

    @Override
    public Annotations decode(JsonParser parser) throws IOException {
        List<Role> audienceList = null;
        Double priority = null;
        String lastModified = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Moves from the field name to its value, so each case below reads the value token; a
            // field that appears twice is read twice and the last value wins.
            parser.nextToken();
            switch (fieldName) {
                case "audience" -> {
                    // Only an array is read; JSON null or any other shape is skipped and audience
                    // stays null. Each element string goes through Role.fromValue, and the list
                    // keeps array order.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        ArrayList<Role> list = new ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(Role.fromValue(parser.getString()));
                        }
                        audienceList = list;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "priority" -> priority = parser.getDoubleValue();
                case "lastModified" -> lastModified = parser.getString();
                // Unknown fields are skipped whole: skipChildren passes over a nested object or
                // array and does nothing on a scalar, so the next loop step lands on the following
                // field name or END_OBJECT.
                default -> parser.skipChildren();
            }
        }
        return new Annotations(audienceList, priority, lastModified);
    }

    @Override
    public void encode(JsonGenerator gen, Annotations value) throws IOException {
        // With every field null this writes {}, which decode reads back with all fields null.
        gen.writeStartObject();
        if (value.audience() != null) {
            gen.writeArrayPropertyStart("audience");
            for (Role item : value.audience()) {
                gen.writeString(item.getValue());
            }
            gen.writeEndArray();
        }
        if (value.priority() != null) {
            gen.writeNumberProperty("priority", value.priority().doubleValue());
        }
        if (value.lastModified() != null) {
            gen.writeStringProperty("lastModified", value.lastModified());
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
            gen.writeString(value.toString());
        }
    }
}
