/*
 * Converts the tasks capability object to and from JSON. list and cancel are kept as untyped
 * JsonNode trees, while the requests object is handed to the codec that CodecRegistry returns for
 * its nested model type. decode runs from the object's opening brace to its closing brace, and the
 * nested codec does the same for requests. That shared parser position lets the loops stay
 * aligned.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ClientCapabilities;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ClientCapabilities_TasksCodec implements Codec<ClientCapabilities.Tasks> {

    @Override
    public ClientCapabilities.Tasks decode(JsonParser parser) throws IOException {
        JsonNode list  = null;
        JsonNode cancel  = null;
        ClientCapabilities.Tasks.Requests requests  = null;

        // The loop ends on this object's END_OBJECT. Nested containers never end it early, because
        // each value is consumed whole in the switch.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                // Any JSON value is kept as a tree, and a JSON null becomes Java null.
                case "list" -> list = decodeValue(parser, JsonNode.class);
                case "cancel" -> cancel = decodeValue(parser, JsonNode.class);
                // requests is decoded only when it is an object. A null, scalar or array value is
                // skipped, leaving requests null.
                case "requests" -> { if (parser.currentToken() == JsonToken.START_OBJECT) requests = CodecRegistry.codecFor(ClientCapabilities.Tasks.Requests.class).decode(parser); else parser.skipChildren(); }
                default -> parser.skipChildren();
            }
        }

        // Absent properties stay null, so {} decodes to a Tasks whose three components are all
        // null.
        return new ClientCapabilities.Tasks(list, cancel, requests);
    }

    @Override
    public void encode(JsonGenerator gen, ClientCapabilities.Tasks value)
            throws IOException {
        gen.writeStartObject();

        if (value.list() != null) {
            gen.writeName("list");
            encodeValue(gen,  value.list());
        }

        if (value.cancel() != null) {
            gen.writeName("cancel");
            encodeValue(gen,  value.cancel());
        }

        // The name is written before delegating, because the nested codec writes only the object
        // body.
        if (value.requests() != null) {
            gen.writeName("requests");
            CodecRegistry.codecFor(ClientCapabilities.Tasks.Requests.class).encode(gen, value.requests());
        }

        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // Returns null on a JSON null token; otherwise picks a getter by the requested class, and
        // reads unlisted types as a tree.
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
     * A JsonNode value is written raw from its string form, so list and cancel come out exactly as
     * they were read.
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
