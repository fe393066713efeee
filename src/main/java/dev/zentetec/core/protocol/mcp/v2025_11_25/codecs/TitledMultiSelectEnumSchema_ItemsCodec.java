/*
 * Converts between the JSON items object of a titled multi-select enum schema and
 * TitledMultiSelectEnumSchema.Items, whose only property is the anyOf array. Each anyOf element is
 * kept as a JSON tree rather than decoded into a model. Elements are read through decodeValue and
 * written back through encodeValue, and every other property is skipped on input.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TitledMultiSelectEnumSchema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class TitledMultiSelectEnumSchema_ItemsCodec implements Codec<TitledMultiSelectEnumSchema.Items> {
    @Override
    public TitledMultiSelectEnumSchema.Items decode(final JsonParser parser) throws IOException {
        // Stays null when anyOf is missing or is not an array.
        List<JsonNode> anyOf = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "anyOf" -> {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        final var listItems = new ArrayList<JsonNode>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // The loop's nextToken puts the parser on each element's first token,
                            // and readValueAsTree consumes the whole element. The next pass
                            // therefore lands on the following element or on END_ARRAY. A JSON
                            // null element is stored as a Java null.
                            listItems.add(decodeValue(parser, JsonNode.class));
                        }
                        anyOf = listItems;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> {
                    parser.skipChildren();
                }
            }
        }

        return new TitledMultiSelectEnumSchema.Items(anyOf);
    }

    @Override
    public void encode(final JsonGenerator gen, final TitledMultiSelectEnumSchema.Items value) throws IOException {
        gen.writeStartObject();
        // anyOf is written unconditionally, as an empty array when the list has no elements;
        // encoding relies on the list being non-null since it is iterated directly.
        gen.writeArrayPropertyStart("anyOf");
        for (final var item : value.anyOf()) {
            encodeValue(gen, item);
        }
        gen.writeEndArray();
        gen.writeEndObject();
    }

    /**
     * Used here only with JsonNode, so every non-null element goes through readValueAsTree.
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
     * Writes each tree element as its JSON text unchanged and a null entry as a JSON null, which
     * decodeValue reads back as null.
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
