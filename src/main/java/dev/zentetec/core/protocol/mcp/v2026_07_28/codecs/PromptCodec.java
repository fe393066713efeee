/*
 * Reads and writes a prompt as a JSON object. Two arrays have their elements handed one by one to
 * the PromptArgument and Icon codecs from CodecRegistry, and the _meta object is kept as a map of
 * raw JSON trees. Decoding skips unknown keys and any member whose JSON shape does not match,
 * leaving that member null. Encoding writes name always and every other member only when non-null,
 * so absent members stay absent and an empty list round-trips as an empty array.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Icon;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Prompt;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.PromptArgument;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PromptCodec implements Codec<Prompt> {

    @Override
    public Prompt decode(JsonParser parser) throws IOException {
        String description = null;
        // These stay null when the key is missing or holds the wrong shape; a present but empty
        // array or object gives an empty collection instead, which encode keeps apart from null.
        List<PromptArgument> argumentsList = null;
        Map<String, JsonNode> _metaMap = null;
        String name = null;
        String title = null;
        List<Icon> iconsList = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // decodeValue turns JSON null into null before reading text; name below reads the
                // string directly.
                case "description" -> description = decodeValue(parser, String.class);
                case "arguments" -> {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        var __list = new ArrayList<PromptArgument>();
                        // Each nextToken moves onto an element's START_OBJECT, and the element
                        // codec consumes through its END_OBJECT, so the next call lands on either
                        // the next element or END_ARRAY; for [] the loop never runs and the list
                        // is empty.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            __list.add(CodecRegistry.codecFor(PromptArgument.class).decode(parser));
                        }
                        // The list is assigned only after the whole array has been read.
                        argumentsList = __list;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // A LinkedHashMap keeps keys in input order for encoding; a repeated key,
                        // as in {"a":1,"b":2,"a":3}, keeps its first position with the later
                        // value, giving a=3, b=2.
                        var __map = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String __key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the whole value, nested or scalar, leaving
                            // the parser on its last token.
                            __map.put(__key, (JsonNode) parser.readValueAsTree());
                        }
                        _metaMap = __map;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "name" -> name = parser.getString();
                case "title" -> title = decodeValue(parser, String.class);
                case "icons" -> {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        var __list = new ArrayList<Icon>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            __list.add(CodecRegistry.codecFor(Icon.class).decode(parser));
                        }
                        iconsList = __list;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> parser.skipChildren();
            }
        }
        return new Prompt(description, argumentsList, _metaMap, name, title, iconsList);
    }

    @Override
    public void encode(JsonGenerator gen, Prompt value) throws IOException {
        gen.writeStartObject();
        if (value.description() != null) gen.writeStringProperty("description", value.description());
        if (value.arguments() != null) {
            // Elements are written in list order through the element codec, each inside the array
            // started here.
            gen.writeArrayPropertyStart("arguments");
            for (PromptArgument item : value.arguments()) {
                CodecRegistry.codecFor(PromptArgument.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // Each tree is written raw from its text form, so values go out as the JSON they
                // were read as.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeStringProperty("name", value.name());
        if (value.title() != null) gen.writeStringProperty("title", value.title());
        if (value.icons() != null) {
            gen.writeArrayPropertyStart("icons");
            for (Icon item : value.icons()) {
                CodecRegistry.codecFor(Icon.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // From this class only the String branch is reached, and only after this null check.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) (Boolean) parser.getBooleanValue();
        if (type == Long.class || type == long.class) return (T) (Long) parser.getLongValue();
        if (type == Double.class || type == double.class) return (T) (Double) parser.getDoubleValue();
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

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
