/*
 * Converts the tools capability record to and from a JSON object that holds one optional boolean
 * under listChanged. decode reads field-name and value pairs until the closing brace, and encode
 * writes the field only when it is set. A null flag therefore encodes as {}, and {} decodes back
 * to a null flag. The two static helpers map single JSON values to Java values and back according
 * to type.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ServerCapabilities;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Jackson codec for the inner record
 * {@link dev.zentetec.core.protocol.mcp.v2026_07_28.models.ServerCapabilities.Tools}.
 *
 * <p>Uses sequential token reading.</p>
 */
public class ServerCapabilities_ToolsCodec implements Codec<ServerCapabilities.Tools> {

    /**
     * Expects the parser on the object's START_OBJECT token and leaves it on the matching
     * END_OBJECT, so the caller's next nextToken() moves past this object. If listChanged appears
     * twice, the last value wins. Unknown fields are skipped whole with skipChildren(), which
     * passes over a nested object or array and does nothing on a scalar.
     */
    @Override
    public ServerCapabilities.Tools decode(JsonParser parser) throws IOException {
        Boolean listChanged = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Moves from the field name to its value, so that the switch either reads that value
            // token or skips it.
            parser.nextToken();
            switch (fieldName) {
                case "listChanged":
                    listChanged = parser.getBooleanValue();
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        return new ServerCapabilities.Tools(listChanged);
    }

    @Override
    public void encode(JsonGenerator gen, ServerCapabilities.Tools value) throws IOException {
        gen.writeStartObject();
        if (value.listChanged() != null) {
            gen.writeBooleanProperty("listChanged", value.listChanged());
        }
        gen.writeEndObject();
    }

    /**
     * Returns null for a JSON null whatever the requested type. String, boolean, long and double,
     * boxed or primitive, each use the matching parser getter, and every other type is read as a
     * JsonNode tree.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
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
        // Other types are read as a tree.
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes one value by its runtime type: null as JSON null, and String, Boolean, Long and
     * Double as JSON scalars. A JsonNode is inserted raw as its text, and any other object is
     * written as the string of its toString(), so an Integer 5 becomes "5".
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String s) {
            gen.writeString(s);
        } else if (value instanceof Boolean b) {
            gen.writeBoolean(b);
        } else if (value instanceof Long l) {
            gen.writeNumber(l.longValue());
        } else if (value instanceof Double d) {
            gen.writeNumber(d.doubleValue());
        } else if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
        } else {
            gen.writeString(value.toString());
        }
    }

}
