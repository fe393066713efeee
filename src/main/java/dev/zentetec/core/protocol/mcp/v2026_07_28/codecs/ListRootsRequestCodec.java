/*
 * Converts a ListRootsRequest between its JSON form and the record, reading only method and
 * params. params goes to the ListRootsRequest.Params codec in the registry. Other properties are
 * skipped on decode, so they are not carried into the record or written back.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListRootsRequest;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for {@link ListRootsRequest}.
 */
public class ListRootsRequestCodec implements Codec<ListRootsRequest> {

    /**
     * Expects the parser on START_OBJECT and leaves it on the matching END_OBJECT.
     */
    @Override
    public ListRootsRequest decode(JsonParser parser) throws IOException {
        String method = null;
        ListRootsRequest.Params params = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "method": {
                        method = parser.getString();
                        break;
                    }
                case "params": {
                        // Only an object is decoded as params; any other value, null included, is
                        // skipped and params stays null.
                        if (parser.currentToken() == JsonToken.START_OBJECT) {
                            params = CodecRegistry.codecFor(ListRootsRequest.Params.class).decode(parser);
                        } else {
                            parser.skipChildren();
                        }
                        break;
                    }
                default: {
                        // Consumes an unknown property's value whole so the next nextToken lands
                        // on a property name or the end of the object.
                        parser.skipChildren();
                    }
            }
        }
        return new ListRootsRequest(
            method,
            params
        );
    }

    @Override
    public void encode(JsonGenerator gen, ListRootsRequest value) throws IOException {
        gen.writeStartObject();
        // method is always written and params only when present, so a request decoded without
        // params encodes with no params key.
        gen.writeStringProperty("method", value.method());
        if (value.params() != null) {
            gen.writeName("params");
            CodecRegistry.codecFor(ListRootsRequest.Params.class).encode(gen, value.params());
        }
        gen.writeEndObject();
    }

    /**
     * Reads the current value as the requested type; JSON null gives null before any type check,
     * and an unlisted type gives a JsonNode tree.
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
     * Picks a generator call by the value's runtime type, with unrecognised objects written as
     * their toString string.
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
