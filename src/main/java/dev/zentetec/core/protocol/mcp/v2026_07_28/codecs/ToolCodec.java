/*
 * Converts a tool definition to and from JSON. Plain string fields are read directly, the two
 * schemas are kept as raw JSON trees, and _meta becomes an ordered map of trees. Nested
 * annotations and icons are handed to the codecs that CodecRegistry returns for their types.
 * decode expects the parser on START_OBJECT and reads until the matching END_OBJECT. encode always
 * writes inputSchema and name and writes every other field only when it is non-null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Icon;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Tool;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolAnnotations;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ToolCodec implements Codec<Tool> {

    @Override
    public Tool decode(JsonParser parser) throws IOException {
        String description = null; JsonNode inputSchema = null; JsonNode outputSchema = null; ToolAnnotations annotations = null; Map<String,JsonNode> _metaMap = null; String name = null; String title = null; List<Icon> iconsList = null;
while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "description" -> description = parser.getString();
                // A JSON null schema decodes to null. An object schema is read as one tree,
                // consuming all of its nested content.
                case "inputSchema" -> inputSchema = decodeValue(parser, JsonNode.class);
                case "outputSchema" -> outputSchema = decodeValue(parser, JsonNode.class);
                case "annotations" -> {
                    // The nested codec is called while the parser sits on START_OBJECT and returns
                    // on the matching END_OBJECT. Any other token, such as null, is skipped and
                    // leaves annotations null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        annotations = CodecRegistry.codecFor(ToolAnnotations.class).decode(parser);
                    } else parser.skipChildren();
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // LinkedHashMap keeps the keys in input order, so encode writes _meta back
                        // in that same order. A repeated key inside _meta keeps its last value.
                        var map = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName(); parser.nextToken(); map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "name" -> name = parser.getString();
                case "title" -> title = parser.getString();
                case "icons" -> {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        var list = new ArrayList<Icon>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // Each array element goes to the Icon codec, which consumes it before the
                        // loop checks for END_ARRAY.
                        list.add(CodecRegistry.codecFor(Icon.class).decode(parser));
                        }
                        iconsList = list;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> parser.skipChildren();
            }
        }
        return new Tool(description, inputSchema, outputSchema, annotations, _metaMap, name, title, iconsList);
    }
    @Override
    public void encode(JsonGenerator gen, Tool value) throws IOException {
        // inputSchema is written even when null, through encodeValue's writeNull, giving
        // "inputSchema":null. Each _meta value is written as its serialized JSON text. icons is
        // written only when the list is non-null.
        gen.writeStartObject();if (value.description() != null) gen.writeStringProperty("description", value.description());gen.writeName("inputSchema");encodeValue(gen, value.inputSchema());if (value.outputSchema() != null) { gen.writeName("outputSchema"); encodeValue(gen, value.outputSchema()); }if (value.annotations() != null) { gen.writeName("annotations"); CodecRegistry.codecFor(ToolAnnotations.class).encode(gen, value.annotations()); }if (value._meta() != null) { gen.writeObjectPropertyStart("_meta"); for (var e : value._meta().entrySet()) { gen.writeName(e.getKey()); gen.writeRawValue(e.getValue().toString()); } gen.writeEndObject(); }gen.writeStringProperty("name", value.name());if (value.title() != null) gen.writeStringProperty("title", value.title());if (value.icons() != null) { gen.writeArrayPropertyStart("icons"); for (Icon item : value.icons()) {
        CodecRegistry.codecFor(Icon.class).encode(gen, item);
        }
        gen.writeEndArray(); }gen.writeEndObject();
    }
    /**
     * Returns null on a JSON null before any type test, which is how a null outputSchema decodes
     * to null.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
    if (parser.currentToken() == JsonToken.VALUE_NULL) return null;if (type == String.class) return (T) parser.getString();
    if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
    if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
    if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
    if (type == JsonNode.class) return (T) parser.readValueAsTree();
    return (T) parser.readValueAsTree();
    }
    
    /**
     * A JsonNode schema is written through writeRawValue as its toString text, so the generator
     * emits it unchanged.
     */
    @SuppressWarnings("unchecked")
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
    if (value == null) { gen.writeNull(); return; }
    if (value instanceof String s) { gen.writeString(s); return; }
    if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
    if (value instanceof Long l) { gen.writeNumber(l); return; }
    if (value instanceof Double d) { gen.writeNumber(d); return; }
    if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
    gen.writeString(value.toString());
    }
    }
