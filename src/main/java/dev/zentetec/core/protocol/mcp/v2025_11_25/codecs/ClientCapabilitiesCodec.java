/*
 * Reads and writes the client capabilities JSON object with a Jackson streaming parser and
 * generator, one property at a time. decode hands each nested object to the codec that
 * CodecRegistry returns for its model type, and copies the experimental and extensions maps entry
 * by entry into JsonNode trees. encode writes back only the non-null components. Because the
 * nested codecs share this parser and generator, each must start on its object's opening token and
 * stop on its closing token, or this loop falls out of step.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ClientCapabilities;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ClientCapabilitiesCodec implements Codec<ClientCapabilities> {

    /**
     * Expects the parser's current token to be the START_OBJECT of the capabilities, and returns
     * with the current token on the matching END_OBJECT. Properties absent from the input stay
     * null, and a repeated property keeps its last value.
     */
    @Override
    public ClientCapabilities decode(JsonParser parser) throws IOException {
        Map<String, JsonNode> experimental  = null;
        ClientCapabilities.Roots roots  = null;
        ClientCapabilities.Sampling sampling  = null;
        ClientCapabilities.Elicitation elicitation  = null;
        ClientCapabilities.Tasks tasks  = null;
        Map<String, JsonNode> extensions  = null;

        // Each pass reads a property name, then steps onto its value. That value must be fully
        // consumed before the next pass so that nextToken lands on the next name or on the closing
        // brace.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                // The LinkedHashMap keeps input order, and each member value is read whole as a
                // tree. A non-object value such as an array or null leaves experimental null:
                // skipChildren skips a container and does nothing for a scalar.
                case "experimental" -> { if (parser.currentToken() == JsonToken.START_OBJECT) { Map<String, JsonNode> m = new LinkedHashMap<>(); while (parser.nextToken() != JsonToken.END_OBJECT) { String k = parser.currentName(); parser.nextToken(); m.put(k, parser.readValueAsTree()); } experimental = m; } else parser.skipChildren(); }
                // The nested codec consumes up to and including the object's END_OBJECT, which
                // keeps the outer loop aligned.
                case "roots" -> { if (parser.currentToken() == JsonToken.START_OBJECT) roots = CodecRegistry.codecFor(ClientCapabilities.Roots.class).decode(parser); else parser.skipChildren(); }
                case "sampling" -> { if (parser.currentToken() == JsonToken.START_OBJECT) sampling = CodecRegistry.codecFor(ClientCapabilities.Sampling.class).decode(parser); else parser.skipChildren(); }
                case "elicitation" -> { if (parser.currentToken() == JsonToken.START_OBJECT) elicitation = CodecRegistry.codecFor(ClientCapabilities.Elicitation.class).decode(parser); else parser.skipChildren(); }
                case "tasks" -> { if (parser.currentToken() == JsonToken.START_OBJECT) tasks = CodecRegistry.codecFor(ClientCapabilities.Tasks.class).decode(parser); else parser.skipChildren(); }
                // Handled the same way as experimental: {"extensions":{"a":1,"b":[2]}} yields a
                // map holding a then b, in that order.
                case "extensions" -> { if (parser.currentToken() == JsonToken.START_OBJECT) { Map<String, JsonNode> m = new LinkedHashMap<>(); while (parser.nextToken() != JsonToken.END_OBJECT) { String k = parser.currentName(); parser.nextToken(); m.put(k, parser.readValueAsTree()); } extensions = m; } else parser.skipChildren(); }
                // Unknown properties are dropped, and an object or array value is skipped whole.
                default -> parser.skipChildren();
            }
        }

        return new ClientCapabilities(experimental, roots, sampling, elicitation, tasks, extensions);
    }

    @Override
    public void encode(JsonGenerator gen, ClientCapabilities value)
            throws IOException {
        // Null components are omitted rather than written as JSON null, so decoding this output
        // gives null for them again.
        gen.writeStartObject();

        if (value.experimental() != null) {
            gen.writeObjectPropertyStart("experimental");
            for (java.util.Map.Entry<String, JsonNode> e : value.experimental().entrySet()) {
                gen.writeName(e.getKey());
                // Each tree's string form is written as raw JSON, with no re-encoding by the
                // generator.
                gen.writeRawValue(e.getValue().toString());
            }
            gen.writeEndObject();
        }

        if (value.roots() != null) {
            // The name is written here because the nested codec writes only the object itself.
            gen.writeName("roots");
            CodecRegistry.codecFor(ClientCapabilities.Roots.class).encode(gen, value.roots());
        }

        if (value.sampling() != null) {
            gen.writeName("sampling");
            CodecRegistry.codecFor(ClientCapabilities.Sampling.class).encode(gen, value.sampling());
        }

        if (value.elicitation() != null) {
            gen.writeName("elicitation");
            CodecRegistry.codecFor(ClientCapabilities.Elicitation.class).encode(gen, value.elicitation());
        }

        if (value.tasks() != null) {
            gen.writeName("tasks");
            CodecRegistry.codecFor(ClientCapabilities.Tasks.class).encode(gen, value.tasks());
        }

        if (value.extensions() != null) {
            gen.writeObjectPropertyStart("extensions");
            for (java.util.Map.Entry<String, JsonNode> e : value.extensions().entrySet()) {
                gen.writeName(e.getKey());
                gen.writeRawValue(e.getValue().toString());
            }
            gen.writeEndObject();
        }

        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }

        if (type == String.class) {
            return (T) parser.getString();
        } else if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.valueOf(parser.getBooleanValue());
        } else if (type == Long.class || type == long.class) {
            return (T) Long.valueOf(parser.getLongValue());
        } else if (type == Double.class || type == double.class) {
            return (T) Double.valueOf(parser.getDoubleValue());
        } else if (type == JsonNode.class) {
            return (T) parser.readValueAsTree();
        } else {
            // Fallback: read as JsonNode
            return (T) parser.readValueAsTree();
        }
    }

    /**
     * Writes an Integer 5 through the toString fallback as the string "5", since only Long and
     * Double are written as numbers.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value)
            throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }

        if (value instanceof String) {
            gen.writeString((String) value);
        } else if (value instanceof Boolean) {
            gen.writeBoolean((Boolean) value);
        } else if (value instanceof Long) {
            gen.writeNumber((Long) value);
        } else if (value instanceof Double) {
            gen.writeNumber((Double) value);
        } else if (value instanceof JsonNode) {
            gen.writeRawValue(((JsonNode) value).toString());
        } else {
            // Fallback: write as string
            gen.writeString(value.toString());
        }
    }
}
