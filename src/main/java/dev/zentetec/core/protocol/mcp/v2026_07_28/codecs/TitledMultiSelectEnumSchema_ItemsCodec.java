/*
 * Converts the Items object of a titled multi-select enum schema to and from JSON, where anyOf is
 * the only field kept, as a list of raw JSON trees. decode expects the parser on the object's
 * START_OBJECT, walks its fields and stops on the matching END_OBJECT, skipping any field it does
 * not know. encode writes the list back in order through encodeValue.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.TitledMultiSelectEnumSchema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class TitledMultiSelectEnumSchema_ItemsCodec implements Codec<TitledMultiSelectEnumSchema.Items> {

    @Override
    public TitledMultiSelectEnumSchema.Items decode(JsonParser parser) throws IOException {
        List<JsonNode> anyOfList = null;
// Each pass reads a field name and then moves to its value, so a repeated anyOf key replaces the
// list read before it.
while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "anyOf" -> {
                    // An anyOf that is not an array, such as null or a string, is skipped whole
                    // and leaves the list null.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        var list = new ArrayList<JsonNode>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                        list.add(decodeValue(parser, JsonNode.class));
                        }
                        anyOfList = list;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> parser.skipChildren();
            }
        }
        return new TitledMultiSelectEnumSchema.Items(anyOfList);
    }
    @Override
    public void encode(JsonGenerator gen, TitledMultiSelectEnumSchema.Items value) throws IOException {
        // The anyOf array is always written; a list of two nodes n1 and n2 becomes
        // {"anyOf":[n1,n2]} in list order.
        gen.writeStartObject();gen.writeArrayPropertyStart("anyOf");for (JsonNode item : value.anyOf()) {
        encodeValue(gen, item);
        }
        gen.writeEndArray();gen.writeEndObject();
    }
    /**
     * A JSON null gives null for every requested type; reading a tree consumes the whole value, so
     * the caller's next nextToken moves past it.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
    if (parser.currentToken() == JsonToken.VALUE_NULL) return null;if (type == String.class) return (T) parser.getString();
    if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
    if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
    if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
    if (type == JsonNode.class) return (T) parser.readValueAsTree();
    return (T) parser.readValueAsTree();
    }
    
    /**
     * A JsonNode goes out as its own serialized text through writeRawValue; any type not matched
     * here falls back to its toString, written as a JSON string.
     */
    @SuppressWarnings("unchecked")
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
