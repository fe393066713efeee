/*
 * Maps a string schema record to and from a JSON object with the keys type, title, description,
 * minLength, maxLength, format and default. decode gathers each known key into a local, leaving
 * absent keys null, and builds the record once it reaches the closing brace. encode always writes
 * type and writes each other key only when its value is non-null. The JSON key default is held in
 * default_ because default is a Java keyword.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.StringSchema;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Jackson codec for {@link dev.zentetec.core.protocol.mcp.v2026_07_28.models.StringSchema}.
 *
 * <p>Uses sequential token reading.</p>
 */
public class StringSchemaCodec implements Codec<StringSchema> {

    /**
     * The parser must sit on START_OBJECT, and it ends on the matching END_OBJECT. A repeated key
     * overwrites the earlier value. Unknown keys are skipped with skipChildren(), which also
     * passes over any nested object or array under them.
     */
    @Override
    public StringSchema decode(JsonParser parser) throws IOException {
        String type = null;
        String title = null;
        String description = null;
        Double minLength = null;
        Double maxLength = null;
        String format = null;
        String default_ = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "type":
                    type = parser.getString();
                    break;
                case "title":
                    title = parser.getString();
                    break;
                case "description":
                    description = parser.getString();
                    break;
                // Both length bounds are read as doubles, so an integer such as 3 becomes 3.0.
                case "minLength":
                    minLength = parser.getDoubleValue();
                    break;
                case "maxLength":
                    maxLength = parser.getDoubleValue();
                    break;
                case "format":
                    format = parser.getString();
                    break;
                case "default":
                    default_ = parser.getString();
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        return new StringSchema(type, title, description, minLength, maxLength, format, default_);
    }

    /**
     * Writes the keys in the record's component order. Optional nulls are left out rather than
     * written as JSON null, so decoding the output restores them as null.
     */
    @Override
    public void encode(JsonGenerator gen, StringSchema value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        if (value.title() != null) {
            gen.writeStringProperty("title", value.title());
        }
        if (value.description() != null) {
            gen.writeStringProperty("description", value.description());
        }
        if (value.minLength() != null) {
            // A bound that was decoded from 3 is written back from the double 3.0. The JSON number
            // text can therefore differ from the input while the value stays equal.
            gen.writeNumberProperty("minLength", value.minLength().doubleValue());
        }
        if (value.maxLength() != null) {
            gen.writeNumberProperty("maxLength", value.maxLength().doubleValue());
        }
        if (value.format() != null) {
            gen.writeStringProperty("format", value.format());
        }
        if (value.default_() != null) {
            gen.writeStringProperty("default", value.default_());
        }
        gen.writeEndObject();
    }

    /**
     * Reads the current token as the requested type. JSON null gives null for every type, and a
     * type without a scalar branch is read as a JsonNode tree.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) {
            return (T) parser.getString();
        }
        if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.valueOf(parser.getBooleanValue());
        }
        if (type == Long.class || type == long.class) {
            return (T) Long.valueOf(parser.getLongValue());
        }
        if (type == Double.class || type == double.class) {
            return (T) Double.valueOf(parser.getDoubleValue());
        }
        if (type == JsonNode.class) {
            return (T) parser.readValueAsTree();
        }
        // Other types are read as a tree.
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes by runtime type: String, Boolean, Long and Double as JSON scalars, and a JsonNode as
     * its raw text. null becomes JSON null, and any other object becomes the string from
     * toString().
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) {
            gen.writeString(s);
        } else if (value instanceof Boolean b) {
            gen.writeBoolean(b);
        } else if (value instanceof Long l) {
            gen.writeNumber(l.longValue());
        } else if (value instanceof Double d) {
            gen.writeNumber(d.doubleValue());
        } else if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
        } else {
            gen.writeString(value.toString());
        }
    }

}
