/*
 * Reads and writes the resources capability object with two optional flags, subscribe and
 * listChanged. decode skips any other field, and encode writes each flag only when it is non-null,
 * subscribe first.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ServerCapabilities;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ServerCapabilities_ResourcesCodec implements Codec<ServerCapabilities.Resources> {

    /**
     * The parser must be on START_OBJECT and is left on the matching END_OBJECT. Each flag needs a
     * true or false token, stays null when missing, and keeps its last value if repeated. For
     * {"listChanged":true,"x":[1]} subscribe is null, listChanged is true, and the array is
     * skipped whole.
     */
    @Override
    public ServerCapabilities.Resources decode(JsonParser parser) throws IOException {
        Boolean subscribe = null;
        Boolean listChanged = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "subscribe":
                    subscribe = parser.getBooleanValue();
                    break;
                case "listChanged":
                    listChanged = parser.getBooleanValue();
                    break;
                default:
                    parser.skipChildren();
            }
        }
        return new ServerCapabilities.Resources(subscribe, listChanged);
    }

    @Override
    public void encode(JsonGenerator gen, ServerCapabilities.Resources value) throws IOException {
        gen.writeStartObject();
        // Nulls are omitted rather than written as JSON null, so a value with both flags null
        // encodes as {}.
        if (value.subscribe() != null) gen.writeBooleanProperty("subscribe", value.subscribe());
        if (value.listChanged() != null) gen.writeBooleanProperty("listChanged", value.listChanged());
        gen.writeEndObject();
    }

    /**
     * Returns null for a JSON null token and otherwise dispatches on the requested class. JsonNode
     * and any unlisted class read the whole value as a tree.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Chooses the write call by runtime type, and writes an unmatched type as a JSON string of its
     * toString.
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
        } else if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
        } else {
            gen.writeString(value.toString());
        }
    }
}
