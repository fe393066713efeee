/*
 * Handles the parameters of a paginated request: an optional cursor string and a _meta object,
 * whose contents are read and written by the codec CodecRegistry supplies for RequestMetaObject.
 * This codec frames only the outer object. When decoding, the delegate must start on the nested
 * object's opening brace and finish on its closing brace, so that the loop here can resume on the
 * next property.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.PaginatedRequestParams;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.RequestMetaObject;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class PaginatedRequestParamsCodec implements Codec<PaginatedRequestParams> {

    /**
     * The parser must be on the outer object's opening brace, and it finishes on the matching
     * closing brace.
     */
    @Override
    public PaginatedRequestParams decode(JsonParser parser) throws IOException {
        String cursor = null;
        RequestMetaObject _meta = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                // A repeated cursor keeps the last value read.
                case "cursor":
                    cursor = parser.getString();
                    break;
                case "_meta":
                    // Decoding is delegated only when _meta is an object; any other value is
                    // skipped and _meta stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        _meta = CodecRegistry.codecFor(RequestMetaObject.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        return new PaginatedRequestParams(cursor, _meta);
    }

    @Override
    public void encode(JsonGenerator gen, PaginatedRequestParams value) throws IOException {
        gen.writeStartObject();
        // A null cursor omits the property.
        if (value.cursor() != null) {
            gen.writeStringProperty("cursor", value.cursor());
        }
        // Unlike cursor, _meta is written on every call. The name goes out here, and the
        // RequestMetaObject codec must then write exactly one value, given value._meta() as it is,
        // so that the generator is ready for the closing brace.
        gen.writeName("_meta");
        CodecRegistry.codecFor(RequestMetaObject.class).encode(gen, value._meta());
        gen.writeEndObject();
    }

    /**
     * Converts the current value token to the requested type. JSON null gives null, and other
     * types are read as a tree.
     */
    @SuppressWarnings({"unchecked", "rawtypes"}) private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes a value by runtime type. A JsonNode goes out as raw text, and anything unlisted as a
     * string from toString.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) { gen.writeString(s); return; }
        if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
        if (value instanceof Long l) { gen.writeNumber(l); return; }
        if (value instanceof Double d) { gen.writeNumber(d); return; }
        if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
        gen.writeString(value.toString());
    }
}
