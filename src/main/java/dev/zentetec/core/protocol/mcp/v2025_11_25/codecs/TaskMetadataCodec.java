/*
 * Reads and writes a TaskMetadata JSON object whose only recognised field is ttl. decode expects
 * the parser on START_OBJECT, keeps ttl null when the field is absent, and stops on the matching
 * END_OBJECT; encode writes an empty object {} when ttl is null and {"ttl": n} otherwise.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskMetadata;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Jackson 3 codec for {@link TaskMetadata}. */
public class TaskMetadataCodec implements Codec<TaskMetadata> {
    @Override
    public TaskMetadata decode(JsonParser parser) throws IOException {
        Long ttl = null;

        // Each loop turn reads one field name, steps onto its value and either stores it or skips
        // it, so unknown fields, including nested objects, are passed over without breaking
        // alignment.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // A repeated ttl keeps the last value read.
                case "ttl" -> ttl = parser.getLongValue();
                default -> parser.skipChildren();
            }
        }

        return new TaskMetadata(ttl);
    }

    @Override
    public void encode(JsonGenerator gen, TaskMetadata value) throws IOException {
        gen.writeStartObject();
        // Omitting the property for a null ttl means decode sees an absent field and restores the
        // null.
        if (value.ttl() != null) {
            gen.writeNumberProperty("ttl", value.ttl());
        }
        gen.writeEndObject();
    }

    /** Reads the current token as the given type; JSON null yields null, unknown types a tree. */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // A JSON null returns null before the requested type is looked at.
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) {
            return (T) parser.getString();
        }
        if (type != Boolean.class && type != boolean.class) {
            if (type != Long.class && type != long.class) {
                if (type != Double.class && type != double.class) {
                    if (type == JsonNode.class) {
                        return (T) parser.readValueAsTree();
                    }
                    return (T) parser.readValueAsTree();
                }
                return (T) Double.valueOf(parser.getDoubleValue());
            }
            return (T) Long.valueOf(parser.getLongValue());
        }
        return (T) Boolean.valueOf(parser.getBooleanValue());
    }

    /** Writes a value by its runtime type; null becomes JSON null, unknown types their string form. */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        // Null is handled first so the instanceof chain below only sees real values; e.g. a Long
        // 500 is written as the number 500.
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) {
            gen.writeString(s);
            return;
        }
        if (value instanceof Boolean b) {
            gen.writeBoolean(b);
            return;
        }
        if (value instanceof Long l) {
            gen.writeNumber(l.longValue());
            return;
        }
        if (value instanceof Double d) {
            gen.writeNumber(d.doubleValue());
            return;
        }
        if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
            return;
        }
        gen.writeString(value.toString());
    }
}
