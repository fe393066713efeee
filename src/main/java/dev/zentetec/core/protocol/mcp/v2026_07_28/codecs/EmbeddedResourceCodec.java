/*
 * Converts an embedded resource between JSON and EmbeddedResource. It holds a string "type", a
 * nested "resource", optional "annotations", and an optional "_meta" object kept as a map of JSON
 * trees. decode reads one object, hands the nested objects to the codecs CodecRegistry returns for
 * ResourceContents and Annotations, and drops unknown fields. encode writes the fields in a fixed
 * order through the same registry codecs and leaves out annotations and _meta when they are null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Annotations;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.EmbeddedResource;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceContents;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class EmbeddedResourceCodec implements Codec<EmbeddedResource> {

    /**
     * Expects the parser on START_OBJECT and stops on the matching END_OBJECT. Each nested codec
     * consumes its whole object, so the loop resumes at the next property.
     */
    @Override
    public EmbeddedResource decode(JsonParser parser) throws IOException {
        String type = null;
        ResourceContents resource = null;
        Annotations annotations = null;
        Map<String, JsonNode> _metaMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "type" -> {
                    type = parser.getString();
                }
                case "resource" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // Only an object is decoded; a null or scalar "resource" is skipped and
                        // leaves resource null.
                        resource = CodecRegistry.codecFor(ResourceContents.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "annotations" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        annotations = CodecRegistry.codecFor(Annotations.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // Entries keep their input order, and a repeated key keeps its last value.
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> {
                    // Unknown fields are skipped whole, so they do not survive a decode and encode
                    // round trip.
                    parser.skipChildren();
                }
            }
        }
        return new EmbeddedResource(type, resource, annotations, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, EmbeddedResource value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        // resource is written whatever its value, and the ResourceContents codec produces the
        // value after the name.
        gen.writeName("resource");
        CodecRegistry.codecFor(ResourceContents.class).encode(gen, value.resource());
        // Null annotations are omitted entirely rather than written as JSON null.
        if (value.annotations() != null) {
            gen.writeName("annotations");
            CodecRegistry.codecFor(Annotations.class).encode(gen, value.annotations());
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // Each _meta value is written as its tree's raw JSON text.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    /**
     * A null token gives null; otherwise the requested scalar is read, or a tree for any other
     * type, with unchecked casts.
     */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Types other than String, Boolean, Long, Double and JsonNode are written as strings, so an
     * Integer 5 becomes "5".
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString());
    }

}
