/*
 * Converts resource templates between streamed JSON and the ResourceTemplate record. decode walks
 * one object's fields and reads the strings directly. It passes annotations and each icons element
 * to codecs fetched from CodecRegistry, and collects _meta as an ordered map of untyped JSON
 * trees. encode writes the properties back in a fixed order: uriTemplate and name are always
 * written, and every other property is left out when it is null. Keys that decode does not
 * recognise are dropped, so they are lost on a decode followed by an encode.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Annotations;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Icon;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceTemplate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ResourceTemplateCodec implements Codec<ResourceTemplate> {

    @Override
    public ResourceTemplate decode(JsonParser parser) throws IOException {
        String uriTemplate = null;
        String description = null;
        String mimeType = null;
        Annotations annotations = null;
        Map<String, JsonNode> _meta = null;
        String name = null;
        String title = null;
        List<Icon> icons = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "uriTemplate": uriTemplate = parser.getString(); break;
                case "description": description = parser.getString(); break;
                case "mimeType": mimeType = parser.getString(); break;
                // An annotations value that is not an object, such as null, is skipped and leaves
                // annotations null.
                case "annotations": if (parser.currentToken() == JsonToken.START_OBJECT) { annotations = CodecRegistry.codecFor(Annotations.class).decode(parser); } else { parser.skipChildren(); } break;
                case "_meta": {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // LinkedHashMap keeps the keys in input order, so encode writes them back
                        // in the order they were read.
                        Map<String, JsonNode> m = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String pn = parser.currentName(); parser.nextToken();
                            // readValueAsTree consumes the whole value, including nested objects
                            // and arrays, so the next nextToken lands on the following key or on
                            // the closing brace. For example, {"a":{"b":1},"c":2} gives two
                            // entries, "a" and "c".
                            m.put(pn, parser.readValueAsTree());
                        }
                        _meta = m;
                    } else {
                        // A non-object _meta, such as null, stays null. An empty object gives an
                        // empty map rather than null.
                        parser.skipChildren();
                    }
                    break;
                }
                case "name": name = parser.getString(); break;
                case "title": title = parser.getString(); break;
                // Each nextToken moves onto the next array element, which the Icon codec decodes.
                // An empty array gives an empty list rather than null. A value that is not an
                // array is skipped and leaves icons null.
                case "icons": if (parser.currentToken() == JsonToken.START_ARRAY) { List<Icon> l = new ArrayList<>(); while (parser.nextToken() != JsonToken.END_ARRAY) { l.add(CodecRegistry.codecFor(Icon.class).decode(parser)); } icons = l; } else { parser.skipChildren(); } break;
                default: parser.skipChildren();
            }
        }
        return new ResourceTemplate(uriTemplate, description, mimeType, annotations, _meta, name, title, icons);
    }

    @Override
    public void encode(JsonGenerator gen, ResourceTemplate value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("uriTemplate", value.uriTemplate());
        if (value.description() != null) { gen.writeStringProperty("description", value.description()); }
        if (value.mimeType() != null) { gen.writeStringProperty("mimeType", value.mimeType()); }
        if (value.annotations() != null) { gen.writeName("annotations"); CodecRegistry.codecFor(Annotations.class).encode(gen, value.annotations()); }
        // Each _meta value is written as its JSON text through writeRawValue, so the generator
        // does not encode it again.
        if (value._meta() != null) { gen.writeObjectPropertyStart("_meta"); for (Map.Entry<String, JsonNode> e : value._meta().entrySet()) { gen.writeName(e.getKey()); gen.writeRawValue(e.getValue().toString()); } gen.writeEndObject(); }
        gen.writeStringProperty("name", value.name());
        if (value.title() != null) { gen.writeStringProperty("title", value.title()); }
        // Only a null list is left out, so an empty icons list is still written as "icons":[].
        if (value.icons() != null) { gen.writeArrayPropertyStart("icons"); for (Icon item : value.icons()) { CodecRegistry.codecFor(Icon.class).encode(gen, item); } gen.writeEndArray(); }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree(); // any other type → JsonNode
    }

    /**
     * Writes null as JSON null and a JsonNode as its raw JSON text.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) gen.writeNull();
        else if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString()); // any other type → String fallback
    }
}
