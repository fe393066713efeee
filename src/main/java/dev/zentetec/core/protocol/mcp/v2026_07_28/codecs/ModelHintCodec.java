/*
 * Converts a model hint between its JSON object form and the ModelHint record, which carries a
 * single optional string, name. decode reads tokens from a parser whose current token is the
 * object's opening brace and returns with the matching closing brace current, so a caller walking
 * an array or parent object can carry on from there. encode writes one complete object.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ModelHint;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ModelHintCodec implements Codec<ModelHint> {

    /**
     * Each pass consumes one property: the first nextToken lands on its name, the second on its
     * value. If name appears twice, the later value wins. Any other property, scalar or nested,
     * goes through skipChildren so the loop stays aligned on the next name.
     */
    @Override
    public ModelHint decode(JsonParser parser) throws IOException {
        String name = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "name":
                    name = parser.getString();
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        // An object without a name property yields a ModelHint whose name is null.
        return new ModelHint(name);
    }

    @Override
    public void encode(JsonGenerator gen, ModelHint value) throws IOException {
        gen.writeStartObject();
        // A null name is left out rather than written as null, so decoding {} and encoding the
        // result gives {} again.
        if (value.name() != null) {
            gen.writeStringProperty("name", value.name());
        }
        gen.writeEndObject();
    }

    /**
     * Converts the value token currently under the parser to the requested type. JSON null gives
     * null for every type, and a type outside the listed scalars falls through to a tree read that
     * consumes the whole value.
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
     * Picks the write call from the runtime type. A JsonNode is emitted verbatim from its JSON
     * text, and any unlisted type is written as the string from its toString.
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
