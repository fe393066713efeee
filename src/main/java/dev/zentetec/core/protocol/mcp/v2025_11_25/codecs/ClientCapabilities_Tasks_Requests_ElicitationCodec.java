/*
 * Converts the elicitation object under tasks.requests to and from a Requests.Elicitation record.
 * decode walks the object's members once, keeps create through decodeValue and skips everything
 * else. encode writes create back only when it is non-null. The two static helpers map between
 * parser tokens and Java values by requested type.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ClientCapabilities.Tasks.Requests;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Reads and writes the elicitation entry under tasks.requests. Its only known key is create,
 * kept as a raw JSON tree.
 */
public class ClientCapabilities_Tasks_Requests_ElicitationCodec implements Codec<Requests.Elicitation> {

    @Override
    public Requests.Elicitation decode(JsonParser parser) throws IOException {
        JsonNode create = null;
        // Runs from just after START_OBJECT to the matching END_OBJECT; each pass reads a name and
        // then steps onto its value. A repeated create key overwrites the earlier tree.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "create":
                    // JSON null gives null, and encode then leaves create out.
                    create = decodeValue(parser, JsonNode.class);
                    break;
                default:
                    // skipChildren jumps to the end of a nested object or array. For a scalar it
                    // does nothing, and the loop's next nextToken moves past it.
                    parser.skipChildren();
            }
        }
        return new Requests.Elicitation(create);
    }

    @Override
    public void encode(JsonGenerator gen, Requests.Elicitation value) throws IOException {
        gen.writeStartObject();
        if (value.create() != null) {
            gen.writeName("create");
            encodeValue(gen, value.create());
        }
        gen.writeEndObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // Checked first, so that a JSON null yields a Java null for every requested type; for
        // JsonNode that means null rather than a null-valued tree.
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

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
            // A tree goes out as its own JSON text through writeRawValue, so nested objects and
            // arrays keep their structure without being re-serialized field by field.
            gen.writeRawValue(n.toString());
        } else {
            gen.writeString(value.toString());
        }
    }
}
