/*
 * Converts request metadata between JSON and a RequestMetaObject record, using a Jackson streaming
 * parser and generator. decode accepts members in any order and keeps the last value of a repeated
 * key. It hands the nested client info and capabilities objects to codecs from CodecRegistry.
 * encode writes members in a fixed order and leaves out a null progress token, client info or log
 * level.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ClientCapabilities;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Implementation;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.LoggingLevel;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.RequestMetaObject;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * RequestMetaObject - MCP v2026-07-28 Codec
 */
public class RequestMetaObjectCodec implements Codec<RequestMetaObject> {
    /**
     * Expects the parser on the object's START_OBJECT and leaves it on the matching END_OBJECT, so
     * nested codec calls can share the parser with a caller's loop. Members absent from the input
     * stay null in the record.
     */
    @Override
    public RequestMetaObject decode(JsonParser parser) throws IOException {
        Object progressToken = null;
        String protocolVersion = null;
        Implementation clientInfo = null;
        ClientCapabilities clientCapabilities = null;
        LoggingLevel logLevel = null;

        // Read members until the object ends.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Moves from the member name to its value, so each case starts on the value token. In
            // the default case, skipChildren consumes a nested object or array whole, and does
            // nothing for a scalar.
            parser.nextToken();

            switch (fieldName) {
                case "progressToken":
                    // A string token stays a String. Any other value becomes a JsonNode tree, or
                    // null for JSON null. For example, 7 becomes a numeric node, and encodeValue
                    // writes it back as the number 7.
                    progressToken = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                            : decodeValue(parser, JsonNode.class);
                    break;
                case "io.modelcontextprotocol/protocolVersion":
                    protocolVersion = parser.getString();
                    break;
                case "io.modelcontextprotocol/clientInfo":
        // Decode nested object via its registered codec.
        if (parser.currentToken() == JsonToken.START_OBJECT) {
                        clientInfo = CodecRegistry.codecFor(Implementation.class).decode(parser);
                    } else {
                        // A non-object value, such as null, is consumed and clientInfo stays null.
                        parser.skipChildren();
                    }
                    break;
                case "io.modelcontextprotocol/clientCapabilities":
        // Decode nested object via its registered codec.
        if (parser.currentToken() == JsonToken.START_OBJECT) {
                        clientCapabilities = CodecRegistry.codecFor(ClientCapabilities.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "io.modelcontextprotocol/logLevel":
                    logLevel = LoggingLevel.fromValue(parser.getString());
                    break;
                // Skip unknown members.
                default:
                    parser.skipChildren();
            }
        }
        return new RequestMetaObject(progressToken, protocolVersion, clientInfo, clientCapabilities, logLevel);
    }

    @Override
    public void encode(JsonGenerator gen, RequestMetaObject value) throws IOException {
        gen.writeStartObject();
        // The token goes through encodeValue, so a String, Long, Double, Boolean or JsonNode keeps
        // its JSON type.
        if (value.progressToken() != null) {
            gen.writeName("progressToken");
            encodeValue(gen, value.progressToken());
        }
        // Protocol version and client capabilities are written on every call, with no null check,
        // unlike the optional members around them.
        gen.writeStringProperty("io.modelcontextprotocol/protocolVersion", value.protocolVersion());
        if (value.clientInfo() != null) {
            gen.writeName("io.modelcontextprotocol/clientInfo");
            CodecRegistry.codecFor(Implementation.class).encode(gen, value.clientInfo());
        }
        gen.writeName("io.modelcontextprotocol/clientCapabilities");
        CodecRegistry.codecFor(ClientCapabilities.class).encode(gen, value.clientCapabilities());
        if (value.logLevel() != null) {
            gen.writeStringProperty("io.modelcontextprotocol/logLevel", value.logLevel().getValue());
        }
        gen.writeEndObject();
    }

    /**
     * Returns null for a JSON null token whatever type is requested. Otherwise it reads the token
     * as String, Boolean, Long or Double, and falls back to a JsonNode tree for any other class.
     * The cast is unchecked.
     */
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // Read the current value according to the requested type.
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
        return (T) parser.readValueAsTree();
    }

    /**
     * Chooses the JSON form by runtime type: null, String, Boolean, Long and Double become
     * primitives, and a JsonNode becomes raw JSON text. Anything else, an Integer for example, is
     * written as its toString string.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        // Preserve primitive JSON types when serializing values.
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
        gen.writeString(value.toString());
    }
}
