/*
 * Translates a numeric schema description between JSON and NumberSchema: a type string, an
 * optional title and description, and optional minimum, maximum and default values held as Double.
 * Decoding accepts the properties in any order and ignores unknown ones. Encoding writes them in a
 * fixed order, always including type, and leaves out each optional field that is null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.NumberSchema;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class NumberSchemaCodec implements Codec<NumberSchema> {

    /**
     * Decoding starts on the opening brace and ends on the matching closing brace. A repeated
     * property keeps its last value.
     */
    @Override
    public NumberSchema decode(JsonParser parser) throws IOException {
        String type = null;
        String title = null;
        String description = null;
        Double minimum = null;
        Double maximum = null;
        Double default_ = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // The string properties are read directly from the value token's text.
                case "type":
                    type = parser.getString();
                    break;
                case "title":
                    title = parser.getString();
                    break;
                case "description":
                    description = parser.getString();
                    break;
                // The numeric properties go through decodeValue: JSON null becomes null, and an
                // integer literal such as 10 becomes 10.0, which is then written back in double
                // form.
                case "minimum":
                    minimum = decodeValue(parser, Double.class);
                    break;
                case "maximum":
                    maximum = decodeValue(parser, Double.class);
                    break;
                // The JSON property default is held in the record component default_.
                case "default":
                    default_ = decodeValue(parser, Double.class);
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        return new NumberSchema(type, title, description, minimum, maximum, default_);
    }

    @Override
    public void encode(JsonGenerator gen, NumberSchema value) throws IOException {
        gen.writeStartObject();
        // type is written on every call; each optional field below sits behind its own null check.
        gen.writeStringProperty("type", value.type());
        if (value.title() != null) {
            gen.writeStringProperty("title", value.title());
        }
        if (value.description() != null) {
            gen.writeStringProperty("description", value.description());
        }
        // Numeric fields are written as doubles through writeNumberProperty.
        if (value.minimum() != null) {
            gen.writeNumberProperty("minimum", value.minimum());
        }
        if (value.maximum() != null) {
            gen.writeNumberProperty("maximum", value.maximum());
        }
        if (value.default_() != null) {
            gen.writeNumberProperty("default", value.default_());
        }
        gen.writeEndObject();
    }

    /**
     * Turns the current value token into the requested type, giving null for JSON null and a whole
     * tree for types without a branch.
     */
    @SuppressWarnings({"unchecked", "rawtypes"}) private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes a value by runtime type: JsonNode as raw JSON text, unlisted types through toString
     * as strings.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) { gen.writeString(s); return; }
        if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
        if (value instanceof Long l) { gen.writeNumber(l); return; }
        if (value instanceof Double d) { gen.writeNumber(d); return; }
        if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
        gen.writeString(value.toString());
    }
}
