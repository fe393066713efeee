/*
 * Reads and writes the tasks capability object. list and cancel are kept as untyped JsonNode
 * trees, requests is handed to the codec CodecRegistry returns for Requests, and other fields are
 * skipped. encode writes back the non-null parts in the order list, cancel, requests.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ServerCapabilities;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ServerCapabilities.Tasks.Requests;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ServerCapabilities_TasksCodec implements Codec<ServerCapabilities.Tasks> {

    /**
     * Begins on START_OBJECT and stops on the matching END_OBJECT, which is where the outer
     * codec's loop needs the parser to resume.
     */
    @Override
    public ServerCapabilities.Tasks decode(JsonParser parser) throws IOException {
        JsonNode list = null;
        JsonNode cancel = null;
        Requests requests = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "list":
                    // A JSON null gives null here, which encode then omits; {} or any other value
                    // is kept as a tree, so "list":{} round-trips as {}.
                    list = decodeValue(parser, JsonNode.class);
                    break;
                case "cancel":
                    cancel = decodeValue(parser, JsonNode.class);
                    break;
                case "requests":
                    // Only an object is passed on, because the nested codec must start on this
                    // START_OBJECT. A null or scalar is skipped and requests stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        requests = CodecRegistry.codecFor(Requests.class).decode(parser);
                    } else parser.skipChildren();
                    break;
                default:
                    parser.skipChildren();
            }
        }
        return new ServerCapabilities.Tasks(list, cancel, requests);
    }

    @Override
    public void encode(JsonGenerator gen, ServerCapabilities.Tasks value) throws IOException {
        gen.writeStartObject();
        if (value.list() != null) {
            gen.writeName("list");
            // The tree takes encodeValue's JsonNode branch and is written raw from its JSON text.
            encodeValue(gen, value.list());
        }
        if (value.cancel() != null) {
            gen.writeName("cancel");
            encodeValue(gen, value.cancel());
        }
        if (value.requests() != null) {
            gen.writeName("requests");
            CodecRegistry.codecFor(Requests.class).encode(gen, value.requests());
        }
        gen.writeEndObject();
    }

    /**
     * Returns null for a JSON null token; for JsonNode, as used by list and cancel, it reads the
     * whole value as a tree, as it does for any unlisted class.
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
     * Dispatches on runtime type after a null check, and writes an unmatched type as a JSON string
     * of its toString.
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
