/*
 * Reads and writes a schema for a multi-select enum field: type, optional title, description,
 * minItems and maxItems, an items object handled by the codec registered for
 * UntitledMultiSelectEnumSchema.Items, and an optional default list of strings. Decode gathers
 * fields into locals and constructs the record at END_OBJECT. Encode writes type and items
 * unconditionally and the other fields only when non-null, so a decoded object that lacked them
 * round trips without gaining null entries.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.UntitledMultiSelectEnumSchema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class UntitledMultiSelectEnumSchemaCodec implements Codec<UntitledMultiSelectEnumSchema> {
    @Override
    public UntitledMultiSelectEnumSchema decode(JsonParser parser) throws IOException {
        String type = null;
        String title = null;
        String description = null;
        Double minItems = null;
        Double maxItems = null;
        UntitledMultiSelectEnumSchema.Items items = null;
        List<String> default_List = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Steps from the field name onto its value, so each case reads the value as the
            // current token.
            parser.nextToken();
            switch (fieldName) {
                case "type":
                    type = parser.getString();
                    break;
                case "title":
                    title = parser.getString();
                    break;
                case "description":
                    description = parser.getString();
                    break;
                case "minItems":
                    // Counts are held as Double, so a JSON 3 is read as 3.0 and written back by
                    // encode as 3.0.
                    minItems = parser.getDoubleValue();
                    break;
                case "maxItems":
                    maxItems = parser.getDoubleValue();
                    break;
                case "items":
                    // The Items codec is called only on an object; any other value is skipped and
                    // items stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        items = CodecRegistry.codecFor(UntitledMultiSelectEnumSchema.Items.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "default":
                    // Only an array fills default_List; a missing or non-array value leaves it
                    // null, and [] gives an empty list.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<String> list = new ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // Each element goes through decodeValue, so a null element stays null:
                            // ["a",null] decodes to a two-entry list and encodes back as
                            // ["a",null].
                            list.add(decodeValue(parser, String.class));
                        }
                        default_List = list;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                default:
                    parser.skipChildren();
            }
        }
        return new UntitledMultiSelectEnumSchema(type, title, description, minItems, maxItems, items, default_List);
    }

    @Override
    public void encode(JsonGenerator gen, UntitledMultiSelectEnumSchema value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        if (value.title() != null) gen.writeStringProperty("title", value.title());
        if (value.description() != null) gen.writeStringProperty("description", value.description());
        if (value.minItems() != null) gen.writeNumberProperty("minItems", value.minItems());
        if (value.maxItems() != null) gen.writeNumberProperty("maxItems", value.maxItems());
        // items is written on every call, name first, with the registered codec writing the value.
        gen.writeName("items");
        CodecRegistry.codecFor(UntitledMultiSelectEnumSchema.Items.class).encode(gen, value.items());
        if (value.default_() != null) {
            gen.writeArrayPropertyStart("default");
            for (String item : value.default_()) {
                // encodeValue writes each String as a JSON string and a null entry as JSON null.
                encodeValue(gen, item);
            }
            gen.writeEndArray();
        }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == tools.jackson.databind.JsonNode.class) return (T) parser.readValueAsTree();
        // For complex/union types just collect the raw value
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes by runtime type; here it only ever receives String or null.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof tools.jackson.databind.JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }
}
