/*
 * Converts a titled single-select enum schema to and from a JSON object with type, title,
 * description, oneOf and default. decode expects the parser on START_OBJECT and reads fields until
 * the matching END_OBJECT. The four string fields are read straight from the token, and each oneOf
 * element is kept as a raw JSON tree. Unknown fields are skipped with their children. encode
 * writes type and oneOf every time and the other fields only when they are set.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.TitledSingleSelectEnumSchema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class TitledSingleSelectEnumSchemaCodec implements Codec<TitledSingleSelectEnumSchema> {

    @Override
    public TitledSingleSelectEnumSchema decode(JsonParser parser) throws IOException {
        String type = null; String title = null; String description = null; List<JsonNode> oneOfList = null; String default_ = null;
// A repeated key overwrites the earlier value, and a field left out stays null in the record that
// is built.
while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "type" -> type = parser.getString();
                case "title" -> title = parser.getString();
                case "description" -> description = parser.getString();
                case "oneOf" -> {
                    // A oneOf that is not an array, for example null, is skipped and leaves
                    // oneOfList null rather than an empty list.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        var list = new ArrayList<JsonNode>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                        list.add(decodeValue(parser, JsonNode.class));
                        }
                        oneOfList = list;
                    } else {
                        parser.skipChildren();
                    }
                }
                // The Java name default_ stands in for the JSON key "default", which is a reserved
                // word in Java.
                case "default" -> default_ = parser.getString();
                default -> parser.skipChildren();
            }
        }
        return new TitledSingleSelectEnumSchema(type, title, description, oneOfList, default_);
    }
    @Override
    public void encode(JsonGenerator gen, TitledSingleSelectEnumSchema value) throws IOException {
        // The properties come out in this fixed order: type, title, description, oneOf, default. A
        // value with only type "string" and an empty oneOf list encodes as
        // {"type":"string","oneOf":[]}.
        gen.writeStartObject();gen.writeStringProperty("type", value.type());if (value.title() != null) gen.writeStringProperty("title", value.title());if (value.description() != null) gen.writeStringProperty("description", value.description());gen.writeArrayPropertyStart("oneOf");for (JsonNode item : value.oneOf()) {
        encodeValue(gen, item);
        }
        gen.writeEndArray();if (value.default_() != null) gen.writeStringProperty("default", value.default_());gen.writeEndObject();
    }
    /**
     * A JSON null returns null before any type check. Tree reads consume nested arrays or objects
     * whole, which keeps the oneOf loop aligned on its END_ARRAY.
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
     * A JsonNode is written from its toString text as a raw value; anything else not matched is
     * written as its string form.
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
