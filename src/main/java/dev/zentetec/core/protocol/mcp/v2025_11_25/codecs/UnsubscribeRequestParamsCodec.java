/*
 * Converts the parameters of an unsubscribe request, an optional _meta object and a uri string,
 * between JSON and UnsubscribeRequestParams. decode reads the members in any order and turns _meta
 * into an insertion-ordered map of JSON trees. encode writes _meta only when it is present, then
 * always writes uri.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.UnsubscribeRequestParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for {@link UnsubscribeRequestParams}.
 */
public class UnsubscribeRequestParamsCodec implements Codec<UnsubscribeRequestParams> {

    /**
     * Precondition: the current token is the params START_OBJECT; the method returns with the
     * parser on the matching END_OBJECT. Unknown members are skipped, and a repeated name keeps
     * the last value.
     */
    @Override
    public UnsubscribeRequestParams decode(JsonParser parser) throws IOException {
        Map<String, JsonNode> mcp__meta = null;
        String mcp_uri = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String mcp_field = parser.currentName();
            parser.nextToken();
            switch (mcp_field) {
                // Each _meta value is read as a whole tree whatever its shape, so strings, numbers
                // and nested objects are all kept as JSON values.
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // LinkedHashMap keeps the input member order, so encode writes the entries
                        // back in that order. A duplicate key replaces the value but keeps the
                        // position of its first occurrence.
                        Map<String, JsonNode> mcp_map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String mcp_key = parser.currentName();
                            parser.nextToken();
                            JsonNode mcp_val = parser.readValueAsTree();
                            mcp_map.put(mcp_key, mcp_val);
                        }
                        // An empty {} still produces an empty map, which encode writes back as
                        // "_meta":{} rather than leaving it out.
                        mcp__meta = mcp_map;
                    } else {
                        // A non-object _meta, null included, leaves the field null, which encode
                        // then omits.
                        parser.skipChildren();
                    }
                }
                case "uri" -> mcp_uri = parser.getString();
                default -> parser.skipChildren();
            }
        }

        return new UnsubscribeRequestParams(mcp__meta, mcp_uri);
    }

    @Override
    public void encode(JsonGenerator gen, UnsubscribeRequestParams value) throws IOException {
        gen.writeStartObject();
        // A null map means _meta is left out entirely, unlike uri, which is written on every call.
        if (value._meta() != null) {
            gen.writeName("_meta");
            gen.writeStartObject();
            for (var mcp_entry : value._meta().entrySet()) {
                gen.writeName(mcp_entry.getKey());
                // Each tree's JSON text is inserted raw, so a value such as {"k":[1,2]} comes out
                // with the same structure and values it was read with.
                gen.writeRawValue(mcp_entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeStringProperty("uri", value.uri());
        gen.writeEndObject();
    }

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
        // Any other type is read as a tree
        return (T) parser.readValueAsTree();
    }

    /**
     * Encodes a value, handling String, Boolean, Long, Double, and JsonNode explicitly.
     */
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
        } else if (value instanceof JsonNode node) {
            gen.writeRawValue(node.toString());
        } else {
            // For enums and other objects, use toString as fallback
            gen.writeString(value.toString());
        }
    }
}
