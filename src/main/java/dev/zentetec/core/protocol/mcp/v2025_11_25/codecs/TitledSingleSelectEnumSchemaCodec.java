/*
 * Converts between the JSON object for a titled single-select enum schema and a
 * TitledSingleSelectEnumSchema built from type, title, description, oneOf and default. decode
 * walks the properties in any order. It keeps each oneOf entry as a JSON tree through decodeValue
 * and reads default as a single string. encode writes the properties back in a fixed order,
 * omitting title, description and default when they are null.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TitledSingleSelectEnumSchema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class TitledSingleSelectEnumSchemaCodec implements Codec<TitledSingleSelectEnumSchema> {
    @Override
    public TitledSingleSelectEnumSchema decode(final JsonParser parser) throws IOException {
        String type = null;

        String title = null;

        String description = null;

        // Stays null when oneOf is missing or is not an array.
        List<JsonNode> oneOf = null;

        String default_ = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "type" -> {
                    type = parser.getString();
                }
                case "title" -> {
                    title = parser.getString();
                }
                case "description" -> {
                    description = parser.getString();
                }
                case "oneOf" -> {
                    // readValueAsTree consumes each element whole, so the next token of the loop
                    // is the following element or END_ARRAY; null elements become null entries.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        final var listItems = new ArrayList<JsonNode>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            listItems.add(decodeValue(parser, JsonNode.class));
                        }
                        oneOf = listItems;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "default" -> {
                    // Unlike the multi-select codec's default list, the value here is a single
                    // string read straight from the current token.
                    default_ = parser.getString();
                }
                default -> {
                    // Skips unknown properties together with any nested structure.
                    parser.skipChildren();
                }
            }
        }

        return new TitledSingleSelectEnumSchema(type, title, description, oneOf, default_);
    }

    @Override
    public void encode(final JsonGenerator gen, final TitledSingleSelectEnumSchema value) throws IOException {
        gen.writeStartObject();
        // type is written without a null check, as is oneOf below.
        gen.writeStringProperty("type", value.type());
        if (value.title() != null) {
            gen.writeStringProperty("title", value.title());
        }
        if (value.description() != null) {
            gen.writeStringProperty("description", value.description());
        }
        // oneOf is emitted even when it holds no elements, as an empty array, and it must be
        // non-null here since it is iterated directly.
        gen.writeArrayPropertyStart("oneOf");
        for (final var item : value.oneOf()) {
            encodeValue(gen, item);
        }
        gen.writeEndArray();
        if (value.default_() != null) {
            gen.writeStringProperty("default", value.default_());
        }
        gen.writeEndObject();
    }

    /**
     * Called only with JsonNode here; a JSON null returns null before any tree is read.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(final JsonParser parser, final Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes tree entries as their JSON text unchanged and null entries as JSON null, the inverse
     * of how decodeValue handles them.
     */
    protected static <T> void encodeValue(final JsonGenerator gen, final T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String v) {
            gen.writeString(v);
        } else if (value instanceof Boolean v) {
            gen.writeBoolean(v);
        } else if (value instanceof Long v) {
            gen.writeNumber(v);
        } else if (value instanceof Double v) {
            gen.writeNumber(v);
        } else if (value instanceof JsonNode v) {
            gen.writeRawValue(v.toString());
        } else {
            gen.writeString(value.toString());
        }
    }
}
