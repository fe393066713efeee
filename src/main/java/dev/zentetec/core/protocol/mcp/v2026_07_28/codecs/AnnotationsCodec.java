/*
 * Converts an Annotations value to and from a JSON object using Jackson's streaming parser and
 * generator, with no data-binding step. decode walks the object's properties one at a time, fills
 * local variables that start as null, and builds the record once it reaches the closing brace.
 * encode writes only the properties whose values are non-null, always in the same order.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Annotations;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Role;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class AnnotationsCodec implements Codec<Annotations> {

    /**
     * Expects the parser to be on the object's START_OBJECT and leaves it on the matching
     * END_OBJECT, so a caller's own property loop can carry on directly. Keys may arrive in any
     * order, a repeated key overwrites the earlier value, and an absent key leaves its variable
     * null.
     */
    @Override
    public Annotations decode(JsonParser parser) throws IOException {
        List<Role> audienceList = null;
        Double priority = null;
        String lastModified = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Moves from the property name onto its value, so each case below starts reading or
            // skipping at the value token.
            parser.nextToken();
            switch (fieldName) {
                case "audience" -> {
                    // A null or scalar audience leaves audienceList null rather than an empty
                    // list: skipChildren does nothing on a scalar and jumps past a whole object.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        var list = new ArrayList<Role>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(Role.fromValue(parser.getString()));
                        }
                        audienceList = list;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "priority" -> priority = parser.getDoubleValue();
                case "lastModified" -> lastModified = parser.getString();
                // Unknown keys are ignored: nested objects and arrays are skipped whole, and a
                // scalar value was already consumed by the nextToken above.
                default -> parser.skipChildren();
            }
        }
        return new Annotations(audienceList, priority, lastModified);
    }

    @Override
    public void encode(JsonGenerator gen, Annotations value) throws IOException {
        gen.writeStartObject();
            // Each optional property is written only when it is set. A value decoded from
            // {"priority":0.5} therefore encodes back to exactly that object, while an empty
            // audience list still produces "audience":[].
            if (value.audience() != null) {
                gen.writeArrayPropertyStart("audience");
                for (Role item : value.audience()) {
                    gen.writeString(item.getValue());
                }
                gen.writeEndArray();
            }
            if (value.priority() != null) {
                gen.writeNumberProperty("priority", value.priority());
            }
            if (value.lastModified() != null) {
                gen.writeStringProperty("lastModified", value.lastModified());
            }
        gen.writeEndObject();
    }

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

    @SuppressWarnings("unchecked")
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) { gen.writeNull(); return; }
        if (value instanceof String s) { gen.writeString(s); return; }
        if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
        if (value instanceof Long i) { gen.writeNumber(i); return; }
        if (value instanceof Double d) { gen.writeNumber(d); return; }
        if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
        gen.writeString(value.toString());
    }
}
