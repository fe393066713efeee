/*
 * Reads and writes the requests object inside tasks. Its single recognised field, tools, is an
 * object decoded and encoded by the codec CodecRegistry returns for Requests.Tools. decode skips
 * other fields, and encode leaves out a null tools.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ServerCapabilities.Tasks.Requests;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ServerCapabilities_Tasks_RequestsCodec implements Codec<Requests> {

    /**
     * Requires the parser on the object's START_OBJECT and leaves it on the matching END_OBJECT. A
     * non-object tools value is skipped, so {"tools":null} and {} both give a Requests with null
     * tools.
     */
    @Override
    public Requests decode(JsonParser parser) throws IOException {
        Requests.Tools tools = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "tools":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        tools = CodecRegistry.codecFor(Requests.Tools.class).decode(parser);
                    } else parser.skipChildren();
                    break;
                default:
                    parser.skipChildren();
            }
        }
        return new Requests(tools);
    }

    @Override
    public void encode(JsonGenerator gen, Requests value) throws IOException {
        gen.writeStartObject();
        if (value.tools() != null) {
            gen.writeName("tools");
            // Only the property name is written here, and the nested codec writes the object's own
            // braces.
            CodecRegistry.codecFor(Requests.Tools.class).encode(gen, value.tools());
        }
        gen.writeEndObject();
    }

    /**
     * Returns null for a JSON null token, uses typed getters for String, Boolean, Long and Double,
     * and reads the whole value as a tree for any other class.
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
     * Writes by runtime type after a null check, with JsonNode emitted raw and unmatched types
     * written as a JSON string of their toString.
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
