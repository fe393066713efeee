/*
 * Converts the requests object inside the tasks capability to and from JSON. Its two components,
 * sampling and elicitation, are each read and written by the codec that CodecRegistry returns for
 * their own nested model types. decode starts on the object's opening brace and finishes on its
 * closing brace, which the tasks codec relies on to continue its loop. encode writes a complete
 * object after the parent has written the "requests" name.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ClientCapabilities;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ClientCapabilities_Tasks_RequestsCodec implements Codec<ClientCapabilities.Tasks.Requests> {

    @Override
    public ClientCapabilities.Tasks.Requests decode(JsonParser parser) throws IOException {
        ClientCapabilities.Tasks.Requests.Sampling sampling  = null;
        ClientCapabilities.Tasks.Requests.Elicitation elicitation  = null;

        // Each pass steps from a property name to its value. The value is consumed entirely inside
        // the switch, so the next step reaches a name or the closing brace.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                // Only an object is handed to the nested codec. For {"sampling":null} the null is
                // skipped and sampling stays null.
                case "sampling" -> { if (parser.currentToken() == JsonToken.START_OBJECT) sampling = CodecRegistry.codecFor(ClientCapabilities.Tasks.Requests.Sampling.class).decode(parser); else parser.skipChildren(); }
                case "elicitation" -> { if (parser.currentToken() == JsonToken.START_OBJECT) elicitation = CodecRegistry.codecFor(ClientCapabilities.Tasks.Requests.Elicitation.class).decode(parser); else parser.skipChildren(); }
                // Unknown properties are dropped, and object or array values are skipped whole.
                default -> parser.skipChildren();
            }
        }

        // A repeated property keeps its last decoded value, and absent ones stay null.
        return new ClientCapabilities.Tasks.Requests(sampling, elicitation);
    }

    @Override
    public void encode(JsonGenerator gen, ClientCapabilities.Tasks.Requests value)
            throws IOException {
        gen.writeStartObject();

        // Null components are omitted, so an empty Requests is written as {}.
        if (value.sampling() != null) {
            gen.writeName("sampling");
            // The nested codec writes only the object, so the name above must be written first.
            CodecRegistry.codecFor(ClientCapabilities.Tasks.Requests.Sampling.class).encode(gen, value.sampling());
        }

        if (value.elicitation() != null) {
            gen.writeName("elicitation");
            CodecRegistry.codecFor(ClientCapabilities.Tasks.Requests.Elicitation.class).encode(gen, value.elicitation());
        }

        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // A JSON null gives null whatever the requested type. Other tokens are read by the getter
        // that matches the requested class, or as a tree for unlisted classes.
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
     * Writes null as JSON null, Long and Double as numbers, and a JsonNode as raw JSON. Any other
     * object is written as its toString text.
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
