/*
 * Converts the items part of a multi-select enum schema, a type string plus an enum list of
 * strings, between JSON and UntitledMultiSelectEnumSchema.Items. decode and encode each handle
 * exactly one complete object. This lets them run where a caller has already consumed or written
 * the member name, as the enclosing schema codec does for items.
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
 * Streaming codec for {@link UntitledMultiSelectEnumSchema.Items}.
 */
public class UntitledMultiSelectEnumSchema_ItemsCodec implements Codec<UntitledMultiSelectEnumSchema.Items> {

    /**
     * Precondition: the current token is the Items START_OBJECT. The method returns on the
     * matching END_OBJECT so the enclosing parser loop continues at the right place. Unknown
     * members are skipped, and duplicates keep the last value.
     */
    @Override
    public UntitledMultiSelectEnumSchema.Items decode(JsonParser parser) throws IOException {
        String mcp_type = null;
        List<String> mcp_enum = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String mcp_field = parser.currentName();
            parser.nextToken();
            switch (mcp_field) {
                case "type" -> mcp_type = parser.getString();
                case "enum" -> {
                    // A non-array enum, such as null or a plain string, is skipped and leaves enum
                    // null.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<String> mcp_list = new ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // decodeValue maps null elements to null and reads every other element
                            // through getString.
                            mcp_list.add(decodeValue(parser, String.class));
                        }
                        mcp_enum = mcp_list;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> parser.skipChildren();
            }
        }

        return new UntitledMultiSelectEnumSchema.Items(mcp_type, mcp_enum);
    }

    @Override
    public void encode(JsonGenerator gen, UntitledMultiSelectEnumSchema.Items value)
            throws IOException {
        gen.writeStartObject();
        // Both members are written on every call. enum becomes an array with one entry per list
        // element in list order, so ["a","b"] is written back as ["a","b"].
        gen.writeStringProperty("type", value.type());
        gen.writeName("enum");
        gen.writeStartArray();
        for (var mcp_elem : value.enum_()) {
            encodeValue(gen, mcp_elem);
        }
        gen.writeEndArray();
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // Null is handled before any typed read, so a JSON null never reaches getString.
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
