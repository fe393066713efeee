/*
 * Converts the tools entry of a server capabilities object between JSON and
 * ServerCapabilities.Tools, whose one property is the optional listChanged flag. decode reads
 * fields until the object closes, and encode writes the flag back only when it is set. An empty
 * object {} therefore decodes to Tools(null) and encodes back to {}.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ServerCapabilities;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ServerCapabilities_ToolsCodec implements Codec<ServerCapabilities.Tools> {
    /**
     * Expects the parser on the object's START_OBJECT. Each pass reads a field name, steps onto
     * its value and handles it, and the loop stops at the matching END_OBJECT. Unknown fields are
     * passed over with skipChildren, which consumes a whole nested object or array, so
     * {"other":{"a":1},"listChanged":true} still yields true.
     */
    @Override
    public ServerCapabilities.Tools decode(JsonParser parser) throws IOException {
        Boolean listChanged = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // getBooleanValue expects a JSON true or false here; if the field appears twice,
                // the later value wins.
                case "listChanged" -> listChanged = parser.getBooleanValue();
                default -> parser.skipChildren();
            }
        }
        return new ServerCapabilities.Tools(listChanged);
    }
    @Override
    public void encode(JsonGenerator gen, ServerCapabilities.Tools value) throws IOException {
        gen.writeStartObject();
        // A null flag omits the property instead of writing JSON null, so a decode and encode
        // round trip keeps an absent flag absent.
        if (value.listChanged() != null) gen.writeBooleanProperty("listChanged", value.listChanged());
        gen.writeEndObject();
    }
    @SuppressWarnings("unchecked") private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); }
        else if (value instanceof String s) { gen.writeString(s); }
        else if (value instanceof Boolean b) { gen.writeBoolean(b); }
        else if (value instanceof Long l) { gen.writeNumber(l); }
        else if (value instanceof Double d) { gen.writeNumber(d); }
        else if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); }
        else { gen.writeString(value.toString()); }
    }
}
