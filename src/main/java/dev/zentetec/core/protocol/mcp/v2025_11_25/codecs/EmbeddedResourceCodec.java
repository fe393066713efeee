/*
 * Converts an embedded resource between JSON and the record. The resource and annotations objects
 * are delegated to codecs from CodecRegistry. The optional _meta object is kept as an ordered map
 * of raw JSON trees, and the type is held as a plain string. Decoding walks the keys once and
 * drops unknown ones. Encoding always writes type and resource, and writes annotations and _meta
 * only when they are non-null.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Annotations;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.EmbeddedResource;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceContents;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class EmbeddedResourceCodec implements Codec<EmbeddedResource> {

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
                case "type" -> type = parser.getString();
                case "resource" -> {
                    // A resource value that is not an object is skipped and leaves resource null;
                    // the same rule holds for annotations below.
                    if (parser.currentToken() != JsonToken.START_OBJECT){
                        parser.skipChildren();
                    } else {
                        resource = CodecRegistry.<ResourceContents>codecFor(ResourceContents.class).decode(parser);
                    }
                }
                case "annotations" -> {
                    if (parser.currentToken() != JsonToken.START_OBJECT){
                        parser.skipChildren();
                    } else {
                        annotations = CodecRegistry.<Annotations>codecFor(Annotations.class).decode(parser);
                    }
                }
                case "_meta" -> {
            // Reads _meta entry by entry: nextToken moves to the next key or the closing brace,
            // and readValueAsTree consumes the whole value and leaves the parser on its last
            // token. LinkedHashMap keeps input order so a re-encode writes the same order. A key
            // repeated inside _meta keeps its first position but its last value.
            if (parser.currentToken() == JsonToken.START_OBJECT) {
                Map<String, JsonNode> map = new LinkedHashMap<>();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String key = parser.currentName();
                    parser.nextToken();
                    map.put(key, parser.readValueAsTree());
                }
                _metaMap = map;
            } else {
                // A non-object _meta, such as null, is skipped and _metaMap stays null, so encode
                // omits the key.
                parser.skipChildren();
            }
        }
default -> parser.skipChildren();
                
            }

        }

        return new EmbeddedResource(type, resource, annotations, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, EmbeddedResource value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        gen.writeName("resource");
        // Unlike annotations, resource has no null guard, so a null resource is passed as it is to
        // the registered codec after its name has been written.
        CodecRegistry.<ResourceContents>codecFor(ResourceContents.class).encode(gen, value.resource());
        if (value.annotations() != null) {
            gen.writeName("annotations");
            CodecRegistry.<Annotations>codecFor(Annotations.class).encode(gen, value.annotations());
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (java.util.Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // Each meta value is copied as the node's JSON text through a raw write, which the
                // generator does not parse again.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    /**
     * Returns null on a JSON null token and otherwise converts by requested type. Types it does
     * not list are returned as a JsonNode tree read from the current position.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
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
        // Complex types - decode to JsonNode for flexibility
        return (T) parser.readValueAsTree();
    }


    /**
     * A JsonNode is emitted raw and other unlisted classes as a quoted toString. For example, an
     * Integer 3 is written as "3", not as a number.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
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
        // For complex types, convert to string representation
        gen.writeString(value.toString());
    }

}
