/*
 * Maps a resource template between JSON and the ResourceTemplate record. Nested annotations and
 * icons go through the Annotations and Icon codecs from CodecRegistry, and _meta entries are kept
 * as JsonNode trees. Decoding walks property/value pairs in any order and skips unknown ones.
 * Encoding always writes uriTemplate and name, and omits the other properties when they are null.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Annotations;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Icon;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceTemplate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Codec for {@link ResourceTemplate}. */
public class ResourceTemplateCodec implements Codec<ResourceTemplate> {

    /**
     * Entered on START_OBJECT and left on the matching END_OBJECT, which is the position the
     * caller's own loop expects after a nested decode. Absent properties stay null.
     */
    @Override
    public ResourceTemplate decode(JsonParser parser) throws IOException {
        // Token-stream-only decoding: no JsonNode intermediate. Each scalar field reads directly
        // from the parser; object/array fields delegate to their referenced codec.
        String uriTemplate = null;
        String description = null;
        String mimeType = null;
        Annotations annotations = null;
        Map<String, JsonNode> _metaMap = null;
        String name = null;
        String title = null;
        List<Icon> iconsList = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // After this step the parser sits on the value's first token. Each case must end on
            // that value's last token, so the next loop step finds a property name or END_OBJECT.
            parser.nextToken();
            switch (fieldName) {
            case "uriTemplate":
                uriTemplate = parser.getString();
                break;
            case "description":
                description = parser.getString();
                break;
            case "mimeType":
                mimeType = parser.getString();
                break;
            case "annotations":
                // A non-object annotations value, for example null, is passed over and annotations
                // stays null.
                if (parser.currentToken() == JsonToken.START_OBJECT) {
                    annotations = CodecRegistry.codecFor(Annotations.class).decode(parser);
                } else {
                    parser.skipChildren();
                }
                break;
            case "_meta":
                if (parser.currentToken() == JsonToken.START_OBJECT) {
                    // Entries keep their input order, so a _meta of {"b":1,"a":2} is written back
                    // by encode as b then a.
                    LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String key = parser.currentName();
                        parser.nextToken();
                        // Reads the entry value whatever its shape and leaves the parser on its
                        // last token.
                        map.put(key, parser.readValueAsTree());
                    }
                    _metaMap = map;
                } else {
                    parser.skipChildren();
                }
                break;
            case "name":
                name = parser.getString();
                break;
            case "title":
                title = parser.getString();
                break;
            case "icons":
                // An icons value that is not an array is skipped, so iconsList stays null; an
                // empty array [] gives an empty list instead.
                if (parser.currentToken() == JsonToken.START_ARRAY) {
                    ArrayList<Icon> list = new ArrayList<>();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // The loop's nextToken puts each element's START_OBJECT in front of the
                        // Icon codec, which returns on that element's END_OBJECT.
                        list.add(CodecRegistry.codecFor(Icon.class).decode(parser));
                    }
                    iconsList = list;
                } else {
                    parser.skipChildren();
                }
                break;
            default:
                // Skipping unknown values whole, nested or scalar, keeps the name/value pairing
                // intact for the next iteration.
                parser.skipChildren();
                break;
            }
        }
        return new ResourceTemplate(uriTemplate, description, mimeType, annotations, _metaMap, name, title, iconsList);
    }

    /**
     * Writes properties in this fixed order, regardless of input order. A null optional value
     * produces no property at all.
     */
    @Override
    public void encode(JsonGenerator gen, ResourceTemplate value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("uriTemplate", value.uriTemplate());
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
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");

            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // Each tree is written as its toString JSON text without being parsed again.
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
