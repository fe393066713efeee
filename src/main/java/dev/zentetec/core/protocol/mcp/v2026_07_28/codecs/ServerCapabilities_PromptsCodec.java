/*
 * Converts the prompts capability, a single optional listChanged flag, between JSON and
 * ServerCapabilities.Prompts. Decode reads from the object's opening brace to its closing brace,
 * keeping listChanged and skipping every other field. Encode writes the flag only when it is set,
 * so an absent flag is written as the empty object {}.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ServerCapabilities;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link ServerCapabilities.Prompts}.
 */
public class ServerCapabilities_PromptsCodec implements Codec<ServerCapabilities.Prompts> {

    /**
     * listChanged starts as a null Boolean, so an absent flag stays distinct from false.
     */
    @Override
    public ServerCapabilities.Prompts decode(JsonParser parser) throws IOException {
        Boolean listChanged = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken(); // advance to value

            switch (fieldName) {
                // getBooleanValue reads a true or false token, and the result is autoboxed into
                // the Boolean; other tokens, including a JSON null, make the parser raise an error
                // instead of giving a default.
                case "listChanged" -> listChanged = parser.getBooleanValue();
                // Unknown fields are skipped whole, so {"listChanged":true,"x":{"y":1}} decodes to
                // listChanged true.
                default -> parser.skipChildren();
            }
        }

        return new ServerCapabilities.Prompts(
                listChanged);
    }

    /**
     * Only the object value is written; the enclosing property name is written by the caller, as
     * ServerCapabilitiesCodec does.
     */
    @Override
    public void encode(JsonGenerator gen, ServerCapabilities.Prompts value) throws IOException {
        gen.writeStartObject();
        // The flag is unboxed and written only when non-null, so a false flag still appears as
        // "listChanged":false.
        if (value.listChanged() != null)
            gen.writeBooleanProperty("listChanged", value.listChanged());

        gen.writeEndObject();
    }

    // ── Helpers ────────────────────────────────────────────────────

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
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

    @SuppressWarnings("unchecked")
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
        	gen.writeNull();
        	return;
        }
        switch (value) {
        	case String s -> {
        		gen.writeString(s);
        		return;
        	}
        	case Boolean b -> {
        		gen.writeBoolean((boolean) b);
        		return;
        	}
        	case Long l -> {
        		gen.writeNumber((long) l);
        		return;
        	}
        	case Double d -> {
        		gen.writeNumber((double) d);
        		return;
        	}
        	case JsonNode n -> {
        		gen.writeRawValue(n.toString());
        		return;
        	}
        	default -> {
        		gen.writeString(value.toString());
        		return;
        	}
        }
    }
}
