/*
 * Converts result metadata between streamed JSON and ResultMetaObject. The record holds a single
 * entry: the server implementation under the namespaced key "io.modelcontextprotocol/serverInfo".
 * decode passes that key's object to the Implementation codec from CodecRegistry and skips every
 * other key. encode writes the key only when serverInfo is set.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Implementation;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResultMetaObject;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ResultMetaObjectCodec implements Codec<ResultMetaObject> {

    @Override
    public ResultMetaObject decode(JsonParser parser) throws IOException {
        Implementation serverInfo = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // The key must match in full, slash included. A value that is not an object, such
                // as null, is skipped and leaves serverInfo null.
                case "io.modelcontextprotocol/serverInfo": if (parser.currentToken() == JsonToken.START_OBJECT) { serverInfo = CodecRegistry.codecFor(Implementation.class).decode(parser); } else { parser.skipChildren(); } break;
                default: parser.skipChildren();
            }
        }
        return new ResultMetaObject(serverInfo);
    }

    @Override
    public void encode(JsonGenerator gen, ResultMetaObject value) throws IOException {
        gen.writeStartObject();
        // When serverInfo is null the output is the empty object {}, not JSON null.
        if(value.serverInfo() != null) { gen.writeName("io.modelcontextprotocol/serverInfo"); CodecRegistry.codecFor(Implementation.class).encode(gen, value.serverInfo()); }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree(); // any other type → JsonNode
    }

    /**
     * Writes null as JSON null and a JsonNode as its raw JSON text.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) gen.writeNull();
        else if (value instanceof String s) gen.writeString(s);
        else if (value instanceof Boolean b) gen.writeBoolean(b);
        else if (value instanceof Long l) gen.writeNumber(l);
        else if (value instanceof Double d) gen.writeNumber(d);
        else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
        else gen.writeString(value.toString()); // any other type → String fallback
    }
}
