/*
 * Converts a resource link between JSON and the ResourceLink record with Jackson streaming. decode
 * reads members in any order into locals and decodes the icon list and annotations through codecs
 * from CodecRegistry. It gathers _meta into an insertion-ordered map of JsonNode trees, skips
 * unknown members and then builds the record. encode writes type, name and uri on every call and
 * the other members only when non-null, in a fixed order that need not match the input.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Annotations;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Icon;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceLink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * ResourceLink - MCP v2026-07-28 Codec
 */
public class ResourceLinkCodec implements Codec<ResourceLink> {
    /**
     * Needs the parser on the link object's START_OBJECT and leaves it on the matching END_OBJECT,
     * so it can run inside a caller's member loop. Members absent from the input stay null, and a
     * repeated key keeps its last value.
     */
    @Override
    public ResourceLink decode(JsonParser parser) throws IOException {
        String type = null;
        String name = null;
        String title = null;
        List<Icon> iconsList = null;
        String uri = null;
        String description = null;
        String mimeType = null;
        Annotations annotations = null;
        Long size = null;
        Map<String, JsonNode> metaMap = null;

        // Read members until the object ends.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                case "type":
                    // The type member is stored as read; no check of its value is made here.
                    type = parser.getString();
                    break;
                case "name":
                    name = parser.getString();
                    break;
                case "title":
                    // The title, description and mimeType strings are read straight from
                    // getString, while size goes through decodeValue.
                    title = parser.getString();
                    break;
                case "icons":
        // Decode JSON array into a list.
        if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<Icon> list = new ArrayList<>();
                        // Iterate array tokens until terminator.
        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // Each nextToken lands on an element's first token, and the Icon codec
                            // consumes that element. An empty array gives an empty list rather
                            // than null.
                            list.add(CodecRegistry.codecFor(Icon.class).decode(parser));
                        }
                        iconsList = list;
                    } else {
                                    parser.skipChildren();
                    }
                    break;
                case "uri":
                    uri = parser.getString();
                    break;
                case "description":
                    description = parser.getString();
                    break;
                case "mimeType":
                    mimeType = parser.getString();
                    break;
                case "annotations":
        // Decode nested object via its registered codec.
        if (parser.currentToken() == JsonToken.START_OBJECT) {
                        annotations = CodecRegistry.codecFor(Annotations.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "size":
                    // A JSON null gives a null size, which encode then leaves out. A value of 2048
                    // becomes Long 2048 and is written back as a number.
                    size = decodeValue(parser, Long.class);
                    break;
                case "_meta":
        // Decode record metadata into a map.
        if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // Insertion order is kept, so _meta entries go back out in input order. A
                        // repeated key keeps its first position with the last value.
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        // Read entries until the object ends.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the whole value, nested objects or arrays
                            // included, which leaves the parser ready for the next key.
                            map.put(key, parser.readValueAsTree());
                        }
                        metaMap = map;
                    } else {
                                    parser.skipChildren();
                    }
                    break;
                // Skip unknown members.
                default:
                    parser.skipChildren();
            }
        }
        return new ResourceLink(type, name, title, iconsList, uri, description, mimeType, annotations, size, metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, ResourceLink value) throws IOException {
        gen.writeStartObject();
        // type and name are written on every call, before the optional title and icons.
        gen.writeStringProperty("type", value.type());
        gen.writeStringProperty("name", value.name());
        if (value.title() != null) {
            gen.writeStringProperty("title", value.title());
        }
        if (value.icons() != null) {
            // Written only for a non-null list; an empty list still produces an empty array.
            gen.writeArrayPropertyStart("icons");
        // Serialize list elements in declared order.
        for (var item : value.icons()) {
                CodecRegistry.codecFor(Icon.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        // uri is written on every call, between the icon list and the optional descriptive
        // members.
        gen.writeStringProperty("uri", value.uri());
        if (value.description() != null) {
            gen.writeStringProperty("description", value.description());
        }
        if (value.mimeType() != null) {
            gen.writeStringProperty("mimeType", value.mimeType());
        }
        if (value.annotations() != null) {
            gen.writeName("annotations");
            CodecRegistry.codecFor(Annotations.class).encode(gen, value.annotations());
        }
        if (value.size() != null) {
            gen.writeNumberProperty("size", value.size());
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // Each metadata value goes out as raw JSON text from the node's toString.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    /**
     * A JSON null gives null for any requested type. Otherwise the token is read as String,
     * Boolean, Long or Double to match the class, and any other class gets a JsonNode tree through
     * an unchecked cast.
     */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // Read the current value according to the requested type.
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
        return (T) parser.readValueAsTree();
    }

    /**
     * Chooses the JSON form by runtime type: null, String, Boolean, Long and Double become
     * primitives, and a JsonNode is copied as raw text. Any other object, an Integer for example,
     * is written as its toString string.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        // Preserve primitive JSON types when serializing values.
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) {
            gen.writeString(s);
            return;
        }
        if (value instanceof Boolean b) {
            gen.writeBoolean(b);
            return;
        }
        if (value instanceof Long l) {
            gen.writeNumber(l);
            return;
        }
        if (value instanceof Double d) {
            gen.writeNumber(d);
            return;
        }
        if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
            return;
        }
        gen.writeString(value.toString());
    }
}
