/*
 * Converts a titled multi-select enum schema between JSON and TitledMultiSelectEnumSchema. Scalar
 * members are read directly from the parser, and the items object goes through the codec
 * CodecRegistry returns for TitledMultiSelectEnumSchema.Items. The default array is built element
 * by element with decodeValue and written back element by element with encodeValue. On encode,
 * type and items are written every time, while the other members are written only when non-null.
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

/**
 * Codec for {@link TitledMultiSelectEnumSchema}.
 */
public class TitledMultiSelectEnumSchemaCodec implements Codec<TitledMultiSelectEnumSchema> {
    /**
     * Expects the parser on START_OBJECT and returns on the matching END_OBJECT. Each pass reads a
     * key and steps onto its value. Missing members stay null, and a repeated key keeps its later
     * value.
     */
    @Override
    public TitledMultiSelectEnumSchema decode(JsonParser p) throws IOException {
        String type = null;
        String title = null;
        String description = null;
        // The minItems and maxItems bounds are held as Double, so a JSON 3 decodes to 3.0 and is
        // written back through the double overload.
        Double minItems = null;
        Double maxItems = null;
        TitledMultiSelectEnumSchema.Items items = null;
        List<String> defaultList = null;
        while (p.nextToken() != JsonToken.END_OBJECT) {
            String name = p.currentName();
            p.nextToken();
            switch (name) {
                case "type" -> type = p.getString();
                case "title" -> title = p.getString();
                case "description" -> description = p.getString();
                case "minItems" -> minItems = p.getDoubleValue();
                case "maxItems" -> maxItems = p.getDoubleValue();
                case "items" -> {
                    // Only an object value is decoded as items. Any other value is skipped, and
                    // items stays null.
                    if (p.currentToken() == JsonToken.START_OBJECT) { items = CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.TitledMultiSelectEnumSchema.Items.class).decode(p); }
                    else { p.skipChildren(); }
                }
                case "default" -> {
                    // Only an array builds the default list. [] gives an empty list, and any other
                    // value leaves defaultList null.
                    if (p.currentToken() == JsonToken.START_ARRAY) {
                        var l = new ArrayList<String>();
                        // Each element goes through decodeValue as a String, so a JSON null
                        // element becomes a null entry: ["a",null] gives a list of "a" and null.
                        // The loop ends on END_ARRAY, which the outer loop then steps past.
                        while (p.nextToken() != JsonToken.END_ARRAY) { l.add(decodeValue(p, String.class)); }
                        defaultList = l;
                    }
                }
                // Unknown keys are skipped with skipChildren, which consumes nested objects and
                // arrays so the loop stays on key tokens.
                default -> p.skipChildren();
            }
        }
        return new TitledMultiSelectEnumSchema(type, title, description, minItems, maxItems, items, defaultList);
    }

    @Override
    public void encode(JsonGenerator g, TitledMultiSelectEnumSchema v) throws IOException {
        g.writeStartObject();
        g.writeStringProperty("type", v.type());
        if (v.title() != null) { g.writeStringProperty("title", v.title()); }
        if (v.description() != null) { g.writeStringProperty("description", v.description()); }
        // Each bound is written as a number only when it is non-null.
        if (v.minItems() != null) { g.writeNumberProperty("minItems", v.minItems()); }
        if (v.maxItems() != null) { g.writeNumberProperty("maxItems", v.maxItems()); }
        g.writeName("items"); CodecRegistry.codecFor(TitledMultiSelectEnumSchema.Items.class).encode(g, v.items());
        // Each element goes through encodeValue, which writes a null entry as JSON null and a
        // string as a JSON string, matching how decode reads the elements.
        if (v.default_() != null) { g.writeArrayPropertyStart("default"); for (String x : v.default_()) { encodeValue(g, x); } g.writeEndArray(); }
        g.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser p, Class<T> t) throws IOException {
        // Gives null for a JSON null whatever type is asked for. For a String, it returns the
        // token's text. Other listed types use their typed accessors, and the rest are read as
        // trees.
        if (p.currentToken() == JsonToken.VALUE_NULL) return null;
        if (t == String.class) return (T) p.getString();
        if (t == Boolean.class || t == boolean.class) return (T) Boolean.valueOf(p.getBooleanValue());
        if (t == Long.class || t == long.class) return (T) Long.valueOf(p.getLongValue());
        if (t == Double.class || t == double.class) return (T) Double.valueOf(p.getDoubleValue());
        if (t == JsonNode.class) return (T) p.readValueAsTree();
        return (T) p.readValueAsTree();
    }

    @SuppressWarnings("unchecked")
    protected static <T> void encodeValue(JsonGenerator g, T v) throws IOException {
        // Tests the runtime class in order. A value of a class not listed is written as its
        // toString text in a JSON string, and a JsonNode is written raw.
        if (v == null) { g.writeNull(); return; }
        if (v instanceof String s) { g.writeString(s); return; }
        if (v instanceof Boolean b) { g.writeBoolean(b); return; }
        if (v instanceof Long l) { g.writeNumber(l); return; }
        if (v instanceof Double d) { g.writeNumber(d); return; }
        if (v instanceof JsonNode n) { g.writeRawValue(n.toString()); return; }
        g.writeString(v.toString());
    }
}
