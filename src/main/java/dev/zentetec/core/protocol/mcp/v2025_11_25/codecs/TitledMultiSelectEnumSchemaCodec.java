/*
 * Converts between the JSON object for a titled multi-select enum schema and a
 * TitledMultiSelectEnumSchema value built from seven properties. decode reads the properties in
 * any order and takes scalars directly. It hands the nested items object to the codec
 * CodecRegistry returns for TitledMultiSelectEnumSchema.Items, and it gathers the default array
 * through decodeValue. encode writes the properties in a fixed order and omits the optional ones
 * that are null. It sends items back through the same registered codec and the default elements
 * through encodeValue. No state is held between calls.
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

public class TitledMultiSelectEnumSchemaCodec implements Codec<TitledMultiSelectEnumSchema> {
    /**
     * Expects the parser to be on the object's START_OBJECT. Each nextToken of the loop lands on a
     * property name, and the loop stops on the closing END_OBJECT, leaving it current for the
     * caller. The second nextToken moves onto the value, so each branch starts on the value token.
     */
    @Override
    public TitledMultiSelectEnumSchema decode(final JsonParser parser) throws IOException {
        String type = null;

        String title = null;

        String description = null;

        // Kept as Double, so an integer bound such as "minItems": 2 is read through getDoubleValue
        // as 2.0.
        Double minItems = null;

        Double maxItems = null;

        TitledMultiSelectEnumSchema.Items items = null;

        List<String> default_ = null;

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
                case "minItems" -> {
                    minItems = parser.getDoubleValue();
                }
                case "maxItems" -> {
                    maxItems = parser.getDoubleValue();
                }
                case "items" -> {
                    // Only an object goes to the nested codec, which reads up to its own
                    // END_OBJECT; any other value is skipped and items stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        items = CodecRegistry.<TitledMultiSelectEnumSchema.Items>codecFor(
                                        TitledMultiSelectEnumSchema.Items.class)
                                .decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "default" -> {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        final var listItems = new ArrayList<String>();
                        // Elements go through decodeValue, so a JSON null element becomes a null
                        // list entry; a default that is not an array is skipped and default_ stays
                        // null.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            listItems.add(decodeValue(parser, String.class));
                        }
                        default_ = listItems;
                    } else {
                        parser.skipChildren();
                    }
                }
                // Unknown properties are skipped whole, nested objects and arrays included, so
                // their inner tokens never reach the name loop.
                default -> {
                    parser.skipChildren();
                }
            }
        }

        return new TitledMultiSelectEnumSchema(type, title, description, minItems, maxItems, items, default_);
    }

    @Override
    public void encode(final JsonGenerator gen, final TitledMultiSelectEnumSchema value) throws IOException {
        gen.writeStartObject();
        // type here and items below are written without a null check, unlike the optional
        // properties.
        gen.writeStringProperty("type", value.type());
        if (value.title() != null) {
            gen.writeStringProperty("title", value.title());
        }
        if (value.description() != null) {
            gen.writeStringProperty("description", value.description());
        }
        if (value.minItems() != null) {
            // Bounds go out as doubles, so the decoded 2.0 from "minItems": 2 is written back as
            // 2.0.
            gen.writeNumberProperty("minItems", value.minItems().doubleValue());
        }
        if (value.maxItems() != null) {
            gen.writeNumberProperty("maxItems", value.maxItems().doubleValue());
        }
        gen.writeName("items");
        CodecRegistry.<TitledMultiSelectEnumSchema.Items>codecFor(TitledMultiSelectEnumSchema.Items.class)
                .encode(gen, value.items());
        if (value.default_() != null) {
            gen.writeArrayPropertyStart("default");
            for (final var item : value.default_()) {
                encodeValue(gen, item);
            }
            gen.writeEndArray();
        }
        gen.writeEndObject();
    }

    /**
     * A JSON null yields null before the type is examined; JsonNode and any unlisted type are read
     * as a tree. In this codec it only reads default elements as String.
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
     * Null becomes a JSON null, and a JsonNode is written as its JSON text unchanged. Any unlisted
     * type falls back to its toString, written as a JSON string.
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
