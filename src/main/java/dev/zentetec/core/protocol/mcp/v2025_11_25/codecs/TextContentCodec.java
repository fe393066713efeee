/*
 * Serialises a TextContent JSON object with type, text, an optional annotations object and an
 * optional _meta map. decode expects the parser on START_OBJECT and walks the fields until the
 * matching END_OBJECT, delegating annotations to the codec CodecRegistry returns for Annotations
 * and storing each _meta entry as a raw JSON tree in an ordered map. encode writes type and text
 * every time and the two optional members only when non-null, in that order.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Annotations;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TextContent;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Jackson 3 codec for {@link TextContent}. */
public class TextContentCodec implements Codec<TextContent> {
    @Override
    public TextContent decode(JsonParser parser) throws IOException {
        String type = null;
        String text = null;
        Annotations annotations = null;
        Map<String, JsonNode> _metaMap = null;

        // Each pass reads a field name and then steps onto its value, so every case starts with
        // the value as the current token.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "type" -> type = parser.getString();
                case "text" -> text = parser.getString();
                case "annotations" -> {
                    // The nested codec receives the parser on the annotations object's
                    // START_OBJECT and is relied on to stop at its END_OBJECT, keeping this loop
                    // aligned; a non-object value such as null is skipped and does not set
                    // annotations.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        annotations = CodecRegistry.codecFor(Annotations.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // A LinkedHashMap keeps the keys in arrival order, which encode
                        // reproduces; e.g. {"b":1,"a":2} is written back with b before a.
                        var map = new LinkedHashMap<String, JsonNode>();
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
                // Unrecognised fields are skipped, including whole nested objects or arrays
                // through skipChildren.
                default -> parser.skipChildren();
            }
        }

        return new TextContent(type, text, annotations, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, TextContent value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("type", value.type());
        gen.writeStringProperty("text", value.text());
        // A null annotations is left out entirely rather than written as JSON null, so decode
        // reads it back as absent.
        if (value.annotations() != null) {
            gen.writeName("annotations");
            CodecRegistry.codecFor(Annotations.class).encode(gen, value.annotations());
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // Each tree is inserted as raw JSON text from its toString, not re-serialised
                // through the generator.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    /** Reads the current token as the given type; JSON null yields null, unknown types a tree. */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) {
            return (T) parser.getString();
        }
        if (type != Boolean.class && type != boolean.class) {
            if (type != Long.class && type != long.class) {
                if (type != Double.class && type != double.class) {
                    if (type == JsonNode.class) {
                        return (T) parser.readValueAsTree();
                    }
                    return (T) parser.readValueAsTree();
                }
                return (T) Double.valueOf(parser.getDoubleValue());
            }
            return (T) Long.valueOf(parser.getLongValue());
        }
        return (T) Boolean.valueOf(parser.getBooleanValue());
    }

    /** Writes a value by its runtime type; null becomes JSON null, unknown types their string form. */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        // Dispatch is by runtime class; an unlisted type such as Integer 7 ends up as the string
        // "7".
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
            gen.writeNumber(l.longValue());
            return;
        }
        if (value instanceof Double d) {
            gen.writeNumber(d.doubleValue());
            return;
        }
        if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
            return;
        }
        gen.writeString(value.toString());
    }
}
