/*
 * Maps a model-preferences JSON object to and from ModelPreferences: an optional list of hints
 * plus three optional numeric priorities. Decoding walks the object token by token and hands each
 * element of the hints array to the codec that CodecRegistry returns for ModelHint. Encoding
 * performs the same lookup for each hint it writes. Properties it does not know are skipped on
 * read, and null fields are left out on write.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ModelHint;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ModelPreferences;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ModelPreferencesCodec implements Codec<ModelPreferences> {

    /**
     * The parser must have the object's opening brace as its current token, and it ends on the
     * matching closing brace.
     */
    @Override
    public ModelPreferences decode(JsonParser parser) throws IOException {
        java.util.List<ModelHint> hintsList = null;
        Double costPriority = null;
        Double speedPriority = null;
        Double intelligencePriority = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "hints":
                    // Only an array is read as hints; a null, object or string there is skipped
                    // and hintsList stays null. An empty array gives an empty but non-null list,
                    // so encode later writes "hints": [] instead of dropping the property.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        java.util.ArrayList<ModelHint> list = new java.util.ArrayList<>();
                        // nextToken moves onto each element's START_OBJECT before the hint codec
                        // reads it. That codec stops on the element's END_OBJECT, so the following
                        // nextToken reaches either the next element or END_ARRAY.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(CodecRegistry.codecFor(ModelHint.class).decode(parser));
                        }
                        hintsList = list;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "costPriority":
                    // decodeValue turns an explicit JSON null into null and reads an integer such
                    // as 1 as the double 1.0.
                    costPriority = decodeValue(parser, Double.class);
                    break;
                case "speedPriority":
                    speedPriority = decodeValue(parser, Double.class);
                    break;
                case "intelligencePriority":
                    intelligencePriority = decodeValue(parser, Double.class);
                    break;
                // Unknown properties are stepped over whole, including nested objects and arrays,
                // so the loop resumes on the next name.
                default:
                    parser.skipChildren();
                    break;
            }
        }
        return new ModelPreferences(hintsList, costPriority, speedPriority, intelligencePriority);
    }

    @Override
    public void encode(JsonGenerator gen, ModelPreferences value) throws IOException {
        gen.writeStartObject();
        // A null list drops the property entirely; an empty list still writes an empty array.
        if (value.hints() != null) {
            gen.writeArrayPropertyStart("hints");
            for (ModelHint item : value.hints()) {
                CodecRegistry.codecFor(ModelHint.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        // Each priority is written only when non-null, so an explicit null read for costPriority
        // disappears on re-encode.
        if (value.costPriority() != null) {
            gen.writeNumberProperty("costPriority", value.costPriority());
        }
        if (value.speedPriority() != null) {
            gen.writeNumberProperty("speedPriority", value.speedPriority());
        }
        if (value.intelligencePriority() != null) {
            gen.writeNumberProperty("intelligencePriority", value.intelligencePriority());
        }
        gen.writeEndObject();
    }

    /**
     * Maps the current value token to the requested type, with JSON null giving null. Types
     * outside the listed scalars are read as a whole tree.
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
     * Writes a value according to its runtime type. A JsonNode goes out as raw JSON text, and
     * anything unlisted as its toString string.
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
