/*
 * Converts TextResourceContents between its record form and a JSON object with text, uri, an
 * optional mimeType and an optional _meta map. decode expects the parser on START_OBJECT and
 * builds the record when the matching END_OBJECT is reached, leaving absent fields null; encode
 * always writes text and uri and adds mimeType and _meta only when non-null. _meta values are held
 * as JSON trees in an ordered map so that they pass through unchanged in structure and order.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TextResourceContents;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Jackson 3 codec for {@link TextResourceContents}. */
public class TextResourceContentsCodec implements Codec<TextResourceContents> {
    @Override
    public TextResourceContents decode(JsonParser parser) throws IOException {
        String text = null;
        String uri = null;
        String mimeType = null;
        Map<String, JsonNode> _metaMap = null;

        // The loop ends on this object's END_OBJECT, so a caller holding the same parser continues
        // from the next token after it.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "text" -> text = parser.getString();
                case "uri" -> uri = parser.getString();
                case "mimeType" -> mimeType = parser.getString();
                case "_meta" -> {
                    // Only an object value fills the map; null or any other token is skipped and
                    // leaves _metaMap as it was.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        var map = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the whole value, nested or not, so the
                            // inner loop's next nextToken yields another key or the closing brace.
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                // Unknown fields are skipped, with skipChildren passing over a nested object or
                // array in one step.
                default -> parser.skipChildren();
            }
        }

        return new TextResourceContents(text, uri, mimeType, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, TextResourceContents value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("text", value.text());
        gen.writeStringProperty("uri", value.uri());
        // An absent mimeType is omitted rather than written as null; text and uri above are
        // written with no null check.
        if (value.mimeType() != null) {
            gen.writeStringProperty("mimeType", value.mimeType());
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // Values are emitted verbatim from each tree's JSON text.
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
        // A JsonNode is copied out as raw JSON; everything not matched above, such as an Integer
        // 3, is written as the string "3".
        if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
            return;
        }
        gen.writeString(value.toString());
    }
}
