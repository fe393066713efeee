/*
 * Converts a completion result (a list of string values with an optional total and hasMore flag)
 * between a JSON object and a Completion record, using the Jackson streaming parser and generator.
 * decode walks the members of one object, fills locals that stay null when a member is absent, and
 * builds the record once the object ends. encode writes the members back in a fixed order. The two
 * private helpers read or write one scalar or tree value; each codec shown here has its own copy
 * of them.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CompleteResult.Completion;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;

/** Codec for {@link Completion}. */
public class CompleteResult_CompletionCodec implements Codec<Completion> {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes", "CastCanBeRemovedNarrowingVariableType"})
    public Completion decode(JsonParser parser) throws java.io.IOException {
        // Each local stays null when its member is missing, so an absent values member gives null
        // and "values": [] gives an empty list.
        java.util.List<String> valuesList = null;
        java.lang.Double total = null;
        java.lang.Boolean hasMore = null;
        // The caller must leave the parser on the object's START_OBJECT. Each pass steps onto a
        // member name and then onto its value, and the loop ends on the matching END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "values":
                    // Only an array fills the list. For example, "values": null is skipped and
                    // leaves valuesList null.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        java.util.ArrayList<java.lang.String> list = new java.util.ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // The element loop moves onto each entry before reading it, so a JSON
                            // null entry is added to the list as a null element by decodeValue.
                            list.add(decodeValue(parser, java.lang.String.class));
                        }
                        valuesList = (java.util.List<java.lang.String>) list;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "total":
                    total = parser.getDoubleValue();
                    break;
                case "hasMore":
                    hasMore = parser.getBooleanValue();
                    break;
                default:
                    // skipChildren jumps past the nested object or array of an unknown member and
                    // does nothing for a scalar, so the next pass lands on the following member
                    // name.
                    parser.skipChildren();
            }
        }
        return new Completion(valuesList, total, hasMore);
    }

    @Override
    public void encode(JsonGenerator gen, Completion value) throws java.io.IOException {
        gen.writeStartObject();
        if (value.values() != null) {
            gen.writeArrayPropertyStart("values");
            for (java.lang.String item : value.values()) {
                encodeValue(gen, item);
            }
            gen.writeEndArray();
        }
        // values, total and hasMore are each left out when null.
        if (value.total() != null) gen.writeNumberProperty("total", value.total());
        if (value.hasMore() != null) gen.writeBooleanProperty("hasMore", value.hasMore());
        gen.writeEndObject();
    }

    @SuppressWarnings({"unchecked", "rawtypes", "CastCanBeRemovedNarrowingVariableType"})
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws java.io.IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == java.lang.String.class) return (T) parser.getString();
        if (type == java.lang.Boolean.class || type == boolean.class) return (T)
                (Boolean) parser.getBooleanValue();
        if (type == java.lang.Long.class || type == long.class) return (T)
                (Long) parser.getLongValue();
        if (type == java.lang.Double.class || type == double.class) return (T)
                (Double) parser.getDoubleValue();
        if (type == tools.jackson.databind.JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Chooses the JSON form from the runtime class: null becomes JSON null, strings, booleans,
     * longs and doubles are written as themselves, and a JsonNode is spliced in as raw text.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws java.io.IOException {
        if (value == null) {
            gen.writeNull();
        } else if (value instanceof java.lang.String s) {
            gen.writeString(s);
        } else if (value instanceof Boolean b) {
            gen.writeBoolean(b);
        } else if (value instanceof Long l) {
            gen.writeNumber(l);
        } else if (value instanceof Double d) {
            gen.writeNumber(d);
        } else if (value instanceof tools.jackson.databind.JsonNode n) {
            gen.writeRawValue(n.toString());
        } else {
            // Any other object is written as a JSON string holding its toString text.
            gen.writeString(value.toString());
        }
    }
}
