/*
 * Converts a resource link between its JSON object form and the ResourceLink record in a single
 * pass over parser tokens or generator calls. Icons and annotations go through the Icon and
 * Annotations codecs in CodecRegistry. The _meta entries are kept as JsonNode trees and written
 * back as raw JSON. Decoding accepts properties in any order and ignores unknown ones. Encoding
 * always writes type, name and uri, and leaves out every other property whose value is null.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Annotations;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Icon;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceLink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Codec for {@link ResourceLink}. */
public class ResourceLinkCodec implements Codec<ResourceLink> {

    /**
     * Must be called with the parser on the object's START_OBJECT, and returns with it on the
     * matching END_OBJECT, which lets enclosing codecs resume their own loops. Properties absent
     * from the input stay null in the record.
     */
    @Override
    public ResourceLink decode(JsonParser parser) throws IOException {
        // Token-stream-only decoding: no JsonNode intermediate. Each scalar field reads directly
        // from the parser; object/array fields delegate to their referenced codec.
        String type = null;
        String name = null;
        String title = null;
        List<Icon> iconsList = null;
        String uri = null;
        String description = null;
        String mimeType = null;
        Annotations annotations = null;
        Long size = null;
        Map<String, JsonNode> _metaMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Steps from the property name onto its value, so every case below reads the value's
            // first token and must leave the parser on that value's last token.
            parser.nextToken();
            switch (fieldName) {
            case "type":
                type = parser.getString();
                break;
            case "name":
                name = parser.getString();
                break;
            case "title":
                title = parser.getString();
                break;
            case "icons":
                // Only an array is decoded; any other value, including null, is skipped and leaves
                // iconsList null rather than empty.
                if (parser.currentToken() == JsonToken.START_ARRAY) {
                    ArrayList<Icon> list = new ArrayList<>();
                    // Each nextToken lands on an element's START_OBJECT and the Icon codec returns
                    // on that element's END_OBJECT, so the next nextToken reaches the next element
                    // or END_ARRAY.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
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
                if (parser.currentToken() == JsonToken.START_OBJECT) {
                    annotations = CodecRegistry.codecFor(Annotations.class).decode(parser);
                } else {
                    parser.skipChildren();
                }
                break;
            case "size":
                // A JSON null yields a null Long; "size": 2048 gives 2048L.
                size = decodeValue(parser, Long.class);
                break;
            case "_meta":
                if (parser.currentToken() == JsonToken.START_OBJECT) {
                    // LinkedHashMap keeps the entries in input order, and encode writes them back
                    // in that same order.
                    LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String key = parser.currentName();
                        parser.nextToken();
                        // readValueAsTree consumes the whole value, whether object, array or
                        // scalar, and ends on its last token.
                        map.put(key, parser.readValueAsTree());
                    }
                    _metaMap = map;
                } else {
                    parser.skipChildren();
                }
                break;
            default:
                // skipChildren passes over a nested object or array as a whole and does nothing
                // for a scalar, so unknown properties of any shape are dropped.
                parser.skipChildren();
                break;
            }
        }
        return new ResourceLink(type, name, title, iconsList, uri, description, mimeType, annotations, size, _metaMap);
    }

    /**
     * Property order here is fixed by this method, not by the order the input had.
     */
    @Override
    public void encode(JsonGenerator gen, ResourceLink value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        gen.writeStringProperty("name", value.name());
        if (value.title() != null) {
            gen.writeStringProperty("title", value.title());
        }
        if (value.icons() != null) {
            gen.writeArrayPropertyStart("icons");
            for (Icon item : value.icons()) {
                CodecRegistry.codecFor(Icon.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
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

            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // The tree's toString text is inserted as-is, so an entry decoded from "k":{"a":1}
                // is written back as "k":{"a":1}.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    /**
     * Reads the current scalar as the requested wrapper type, or returns null for a JSON null. Any
     * type not listed is read as a tree and cast without a check, so T must match that tree.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) {
            return (T) parser.getString();
        } else if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.valueOf(parser.getBooleanValue());
        } else if (type == Long.class || type == long.class) {
            return (T) Long.valueOf(parser.getLongValue());
        } else if (type == Double.class || type == double.class) {
            return (T) Double.valueOf(parser.getDoubleValue());
        } else {
            return (T) parser.readValueAsTree();
        }
    }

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
