/*
 * Reads and writes a resource description with uri and name, which encode always writes, and
 * optional description, mimeType, title, annotations, size, _meta and icons. decode takes fields
 * in any order and delegates annotations and each icon to codecs from CodecRegistry. It copies
 * _meta entries as JsonNode trees and skips unknown keys. encode writes uri first and name after
 * _meta, and omits each optional field that is null, so a decoded-then-encoded resource keeps
 * known values but may change key order.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Annotations;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Icon;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Resource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ResourceCodec implements Codec<Resource> {

    @Override
    public Resource decode(JsonParser parser) throws IOException {
        // JSON keys: uri, description, mimeType, annotations, size, _meta, name, title, icons
        String uri = null;
        String description = null;
        String mimeType = null;
        Annotations annotations = null;
        Long size = null;
        Map<String,JsonNode> _metaMap = null;
        String name = null;
        String title = null;
        List<Icon> iconsList = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // uri and name are read with getString directly, while description, mimeType and
                // title go through decodeValue, which turns JSON null into null.
                case "uri" -> uri = parser.getString();
                case "description" -> description = decodeValue(parser, String.class);
                case "mimeType" -> mimeType = decodeValue(parser, String.class);
                case "annotations" -> {
                    // A non-object annotations value, including JSON null, is skipped and
                    // annotations stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        annotations = CodecRegistry.codecFor(Annotations.class).decode(parser);
                    } else parser.skipChildren();
                }
                // size must be a JSON number or null; any other token makes getLongValue throw.
                // size stays null when the key is absent or the value is JSON null.
                case "size" -> size = decodeValue(parser, Long.class);
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        LinkedHashMap<String,JsonNode> map = new LinkedHashMap<>();
                        // A repeated _meta key keeps its last value, while the LinkedHashMap keeps
                        // first-seen order, which encode reproduces.
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else parser.skipChildren();
                }
                case "name" -> name = parser.getString();
                case "title" -> title = decodeValue(parser, String.class);
                case "icons" -> {
                    // A non-array icons value is skipped, leaving iconsList null so encode omits
                    // icons; an empty array stays an empty list and is written back as [].
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        ArrayList<Icon> list = new ArrayList<>();
                        // Each pass moves onto an element's first token, and the Icon decode must
                        // end on that element's last token, so the next pass reaches the next
                        // element or END_ARRAY.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(CodecRegistry.codecFor(Icon.class).decode(parser));
                        }
                        iconsList = list;
                    } else parser.skipChildren();
                }
                // Keys not listed in the switch are dropped, so they are absent when the resource
                // is encoded again.
                default -> parser.skipChildren();
            }
        }
        return new Resource(uri, description, mimeType, annotations, size, _metaMap, name, title, iconsList);
    }

    @Override
    public void encode(JsonGenerator gen, Resource value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("uri", value.uri());
        // Optional fields are omitted when null rather than written as JSON null, so a description
        // decoded from JSON null disappears on encode.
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
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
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
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // JSON null returns null before the type branches; for Long, a number such as 1024 becomes
        // Long 1024.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        // encodeValue dispatches on runtime type. A JsonNode is emitted as raw JSON from its
        // toString, and any other object becomes its toString as a JSON string.
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) { gen.writeString(s); return; }
        if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
        if (value instanceof Long l) { gen.writeNumber(l); return; }
        if (value instanceof Double d) { gen.writeNumber(d); return; }
        if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
        gen.writeString(value.toString());
    }
}
