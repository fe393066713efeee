/*
 * Converts an untitled single-select enum schema between JSON and UntitledSingleSelectEnumSchema.
 * decode gathers type, title, description, the enum list and a single default string into locals,
 * and builds the record at the closing brace. encode writes type and enum on every call, and
 * title, description and default only when they are non-null. Unlike the multi-select form,
 * default here is one string, not a list.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.UntitledSingleSelectEnumSchema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for {@link UntitledSingleSelectEnumSchema}.
 */
public class UntitledSingleSelectEnumSchemaCodec implements Codec<UntitledSingleSelectEnumSchema> {

    /**
     * Precondition: the parser is on the schema's START_OBJECT; the method returns on the matching
     * END_OBJECT. Members may come in any order, unknown ones are skipped, and a repeated name
     * keeps its last value.
     */
    @Override
    public UntitledSingleSelectEnumSchema decode(JsonParser parser) throws IOException {
        String mcp_type = null;
        String mcp_title = null;
        String mcp_description = null;
        List<String> mcp_enum = null;
        String mcp_default = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String mcp_field = parser.currentName();
            parser.nextToken();
            switch (mcp_field) {
                case "type" -> mcp_type = parser.getString();
                case "title" -> mcp_title = parser.getString();
                case "description" -> mcp_description = parser.getString();
                case "enum" -> {
                    // Only an array fills enum; any other value is skipped and enum stays null.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<String> mcp_list = new ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // Null elements stay null entries and others are read through
                            // getString, so ["red", null] yields a two-entry list.
                            mcp_list.add(decodeValue(parser, String.class));
                        }
                        mcp_enum = mcp_list;
                    } else {
                        parser.skipChildren();
                    }
                }
                // default is read as a single scalar string, not passed through the array handling
                // used for enum.
                case "default" -> mcp_default = parser.getString();
                default -> parser.skipChildren();
            }
        }

        return new UntitledSingleSelectEnumSchema(
                mcp_type, mcp_title, mcp_description, mcp_enum, mcp_default);
    }

    @Override
    public void encode(JsonGenerator gen, UntitledSingleSelectEnumSchema value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        if (value.title() != null) {
            gen.writeStringProperty("title", value.title());
        }
        if (value.description() != null) {
            gen.writeStringProperty("description", value.description());
        }
        // The enum array is written even when it is empty, with one entry per element in list
        // order, between the optional description and default.
        gen.writeName("enum");
        gen.writeStartArray();
        for (var mcp_elem : value.enum_()) {
            encodeValue(gen, mcp_elem);
        }
        gen.writeEndArray();
        // default is omitted when null, so an input without default round-trips without one.
        if (value.default_() != null) {
            gen.writeStringProperty("default", value.default_());
        }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // A JSON null returns null before the type dispatch.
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
            gen.writeRawValue(node.toString());
        } else {
            // For enums and other objects, use toString as fallback
            gen.writeString(value.toString());
        }
    }
}
