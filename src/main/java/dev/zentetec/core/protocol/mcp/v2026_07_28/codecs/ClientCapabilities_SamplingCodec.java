/*
 * Turns the sampling capability object into a Sampling record and back by walking its members as a
 * stream. decode reads each member name, moves onto its value and lets decodeValue turn that value
 * into a JSON tree. encode writes the two members back through encodeValue. The two helpers choose
 * their parser or generator call from the requested class or the value's runtime type.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ClientCapabilities.Sampling;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;
import tools.jackson.databind.node.ObjectNode;

/**
 * Reads and writes the sampling capability, with context and tools kept as JSON object trees.
 * Unknown fields are skipped and dropped.
 */
public class ClientCapabilities_SamplingCodec implements Codec<Sampling> {

    /**
     * Each pass reads a member name, then moves onto its value. Every branch must leave the parser
     * on that value's last token, so the next nextToken lands on the following name or on the
     * closing END_OBJECT.
     */
    @Override
    public Sampling decode(JsonParser parser) throws IOException {
        ObjectNode context = null;
        ObjectNode tools = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.currentName();
            parser.nextToken();
            switch (field) {
                case "context" -> {
                    // A JSON null leaves context null; a non-object value fails the ObjectNode
                    // cast. The same applies to tools.
                    context = decodeValue(parser, ObjectNode.class);
                }
                case "tools" -> {
                    tools = decodeValue(parser, ObjectNode.class);
                }
                default -> {
                    // skipChildren jumps past a nested object or array in one step; on a scalar
                    // the parser already sits on the value's only token, so nothing more is read.
                    parser.skipChildren();
                }
            }
        }
        // An empty object {} reaches here with both members still null.
        return new Sampling(context, tools);
    }

    @Override
    public void encode(JsonGenerator gen, Sampling value) throws IOException {
        // Sampling(null, null) encodes as {}.
        gen.writeStartObject();
        // Null members are omitted.
        if (value.context() != null) {
            gen.writeName("context");
            encodeValue(gen, value.context());
        }
        if (value.tools() != null) {
            gen.writeName("tools");
            encodeValue(gen, value.tools());
        }
        gen.writeEndObject();
    }

    /**
     * Compares the requested class by identity; ObjectNode.class matches none of the scalar
     * checks, so it reaches the final readValueAsTree.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // Tested before any type, so a JSON null never reaches the typed getters.
        if (parser.currentToken() == JsonToken.VALUE_NULL)
            return null;
        if (type == String.class)
            return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class)
            return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class)
            return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class)
            return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class)
            return (T) parser.readValueAsTree();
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
            // The node's toString text is inserted unchanged, so an ObjectNode read as {"a":1} is
            // written back as {"a":1}.
            gen.writeRawValue(n.toString());
        } else {
            // Any other type is written as its toString inside a JSON string.
            gen.writeString(value.toString());
        }
    }
}
