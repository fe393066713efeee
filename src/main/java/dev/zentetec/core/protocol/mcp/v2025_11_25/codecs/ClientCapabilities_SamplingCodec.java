/*
 * Converts the sampling capability object to and from JSON, keeping its context and tools
 * properties as untyped JsonNode trees. decode expects the parser on the object's opening brace
 * and leaves it on the closing brace, which the parent codec relies on to resume its own loop.
 * encode writes the whole object after the parent has written the "sampling" name.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ClientCapabilities;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ClientCapabilities_SamplingCodec implements Codec<ClientCapabilities.Sampling> {

    @Override
    public ClientCapabilities.Sampling decode(JsonParser parser) throws IOException {
        JsonNode context  = null;
        JsonNode tools  = null;

        // Each pass moves from a property name onto its value, and the switch must consume that
        // value before the loop advances again.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();

            switch (fieldName) {
                // context keeps whatever JSON value arrives, so objects, arrays and scalars pass
                // through as trees. A JSON null becomes Java null and is later omitted.
                case "context" -> context = decodeValue(parser, JsonNode.class);
                case "tools" -> tools = decodeValue(parser, JsonNode.class);
                // Unknown properties are dropped, with containers skipped whole.
                default -> parser.skipChildren();
            }
        }

        return new ClientCapabilities.Sampling(context, tools);
    }

    @Override
    public void encode(JsonGenerator gen, ClientCapabilities.Sampling value)
            throws IOException {
        gen.writeStartObject();

        // Only non-null components are written, so {"tools":{}} round-trips as {"tools":{}} with
        // no context key.
        if (value.context() != null) {
            gen.writeName("context");
            encodeValue(gen,  value.context());
        }

        if (value.tools() != null) {
            gen.writeName("tools");
            encodeValue(gen,  value.tools());
        }

        gen.writeEndObject();
    }

    // No nested-type lookups needed - native types only

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // Null is checked first, so any requested type yields null for a JSON null.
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
     * Both sampling properties are JsonNode values, so they are written raw from their string
     * form.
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
