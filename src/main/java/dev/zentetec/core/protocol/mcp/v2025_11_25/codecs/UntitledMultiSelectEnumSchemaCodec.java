/*
 * Converts an untitled multi-select enum schema between JSON and UntitledMultiSelectEnumSchema.
 * decode gathers the seven known members into locals, passes the nested items object to the
 * registry's Items codec, and reads default as a list of strings. encode writes type and items on
 * every call and each other member only when it is non-null. minItems and maxItems are carried as
 * Double, so integer bounds pass through floating point.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.UntitledMultiSelectEnumSchema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for {@link UntitledMultiSelectEnumSchema}.
 */
public class UntitledMultiSelectEnumSchemaCodec implements Codec<UntitledMultiSelectEnumSchema> {

    /**
     * Precondition: the parser is on the schema's START_OBJECT; the method returns on the matching
     * END_OBJECT. Members may arrive in any order, later duplicates overwrite earlier ones, and
     * unknown members are skipped.
     */
    @Override
    public UntitledMultiSelectEnumSchema decode(JsonParser parser) throws IOException {
        String mcp_type = null;
        String mcp_title = null;
        String mcp_description = null;
        Double mcp_minItems = null;
        Double mcp_maxItems = null;
        UntitledMultiSelectEnumSchema.Items mcp_items = null;
        List<String> mcp_default = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String mcp_field = parser.currentName();
            parser.nextToken();
            switch (mcp_field) {
                case "type" -> mcp_type = parser.getString();
                case "title" -> mcp_title = parser.getString();
                case "description" -> mcp_description = parser.getString();
                // getDoubleValue widens an integer token, so "minItems": 2 is stored as 2.0, and
                // encode writes that Double back as 2.0.
                case "minItems" -> mcp_minItems = parser.getDoubleValue();
                case "maxItems" -> mcp_maxItems = parser.getDoubleValue();
                case "items" -> {
                    // A non-object items value, null included, is skipped and leaves items null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        mcp_items = CodecRegistry.codecFor(UntitledMultiSelectEnumSchema.Items.class)
                                .decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "default" -> {
                    // Each array element goes through decodeValue as a String, so a null element
                    // is kept as a null entry: ["a", null] becomes a two-element list.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<String> mcp_list = new ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            mcp_list.add(decodeValue(parser, String.class));
                        }
                        mcp_default = mcp_list;
                    } else {
                        // A default that is not an array leaves the list null, so encode omits the
                        // member. An empty array gives an empty list that is written back as [].
                        parser.skipChildren();
                    }
                }
                default -> parser.skipChildren();
            }
        }

        return new UntitledMultiSelectEnumSchema(
                mcp_type,
                mcp_title,
                mcp_description,
                mcp_minItems,
                mcp_maxItems,
                mcp_items,
                mcp_default);
    }

    @Override
    public void encode(JsonGenerator gen, UntitledMultiSelectEnumSchema value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        if (value.title() != null) {
            gen.writeStringProperty("title", value.title());
        }
        if (value.description() != null) {
            gen.writeStringProperty("description", value.description());
        }
        if (value.minItems() != null) {
            gen.writeNumberProperty("minItems", value.minItems());
        }
        if (value.maxItems() != null) {
            gen.writeNumberProperty("maxItems", value.maxItems());
        }
        // items is written on every call, after the optional bounds and before default, by the
        // registry's Items codec.
        gen.writeName("items");
        CodecRegistry.codecFor(UntitledMultiSelectEnumSchema.Items.class).encode(gen, value.items());
        if (value.default_() != null) {
            gen.writeName("default");
            gen.writeStartArray();
            for (var mcp_elem : value.default_()) {
                // Elements are strings, so encodeValue takes the String branch, or writes null for
                // a null entry.
                encodeValue(gen, mcp_elem);
            }
            gen.writeEndArray();
        }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // VALUE_NULL is checked before the type test, so a null array element becomes null rather
        // than being read as text.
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
        // Any other type is read as a tree
        return (T) parser.readValueAsTree();
    }

    /**
     * Encodes a value, handling String, Boolean, Long, Double, and JsonNode explicitly.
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
        } else if (value instanceof JsonNode node) {
            // The node's JSON text is emitted unchanged, keeping nested structure.
            gen.writeRawValue(node.toString());
        } else {
            // For enums and other objects, use toString as fallback
            gen.writeString(value.toString());
        }
    }
}
