/*
 * Converts ListRootsResult to and from a JSON object with one array property, roots, handing each
 * element to the Root codec from the registry. Decoding ignores every other property, and encoding
 * always emits the array.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListRootsResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Root;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for {@link ListRootsResult}.
 */
public class ListRootsResultCodec implements Codec<ListRootsResult> {

    /**
     * Expects the parser on START_OBJECT and leaves it on the matching END_OBJECT.
     */
    @Override
    public ListRootsResult decode(JsonParser parser) throws IOException {
        List<Root> rootsList = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "roots": {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<Root> list = new ArrayList<>();

                        // nextToken moves onto each element's first token and the Root codec
                        // consumes to that element's end; an empty array gives an empty list.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(CodecRegistry.codecFor(Root.class).decode(parser));
                        }
                        rootsList = list;
                    } else {
                        // A roots value that is not an array, such as null, is skipped and
                        // rootsList stays null.
                        parser.skipChildren();
                    }
                    break;
                }
                default: {
                    parser.skipChildren();
                }
            }
        }
        return new ListRootsResult(
            rootsList
        );
    }

    @Override
    public void encode(JsonGenerator gen, ListRootsResult value) throws IOException {
        gen.writeStartObject();
        // The array is opened before the null check, so a null roots list encodes as "roots":[],
        // which decodes back as an empty list rather than null.
        gen.writeArrayPropertyStart("roots");
        if (value.roots() != null) {
            for (Root item : value.roots()) {
                CodecRegistry.codecFor(Root.class).encode(gen, item);
            }
        }
        gen.writeEndArray();
        gen.writeEndObject();
    }

    /**
     * Gives null for a JSON null token and otherwise reads the value as the requested type, with a
     * JsonNode tree for unlisted types.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes the value according to its runtime type; an unrecognised object becomes its toString
     * string.
     */
    @SuppressWarnings("unchecked")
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
