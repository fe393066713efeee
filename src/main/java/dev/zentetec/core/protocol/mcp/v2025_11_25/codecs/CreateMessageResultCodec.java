/*
 * Converts the result of a sampling request between JSON and a CreateMessageResult record. decode
 * maps the declared members: content goes to the codec registered for SamplingMessageContentBlock
 * and the role text goes to Role.fromValue. Every other member is kept in an insertion-ordered map
 * of trees. encode writes the declared members in a fixed order and then writes the stored extras
 * after them. Unlike the request codecs, this codec keeps unknown members instead of skipping
 * them.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CreateMessageResult;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;

/**
 * Codec for {@link CreateMessageResult}.
 *
 * <p>The record carries an open {@code additionalProperties} bag ({@code Map<String,
 * JsonNode>}); unknown JSON members are accumulated into it on decode and emitted back
 * out on encode.
 */
public class CreateMessageResultCodec implements Codec<CreateMessageResult> {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes", "CastCanBeRemovedNarrowingVariableType"})
    public CreateMessageResult decode(JsonParser parser) throws java.io.IOException {
        java.lang.String model = null;
        java.lang.Object stopReason = null;
        java.util.Map<java.lang.String, tools.jackson.databind.JsonNode> _metaMap = null;
        dev.zentetec.core.protocol.mcp.v2025_11_25.models.Role role = null;
        dev.zentetec.core.protocol.mcp.v2025_11_25.models.SamplingMessageContentBlock content = null;
        // The map is created only on the first unknown member, so a result with none decodes with
        // a null map and encode then adds nothing after content.
        java.util.Map<java.lang.String, tools.jackson.databind.JsonNode> additionalProperties = null;

        // The parser must start on the object's START_OBJECT. Each pass reads a member name and
        // steps onto its value before the switch.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "model":
                    model = parser.getString();
                    break;
                case "stopReason":
                    // A string such as "endTurn" stays a String; any other value is kept as a tree.
                    stopReason = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                            : decodeValue(parser, tools.jackson.databind.JsonNode.class);
                    break;
                case "_meta":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        java.util.LinkedHashMap<java.lang.String, tools.jackson.databind.JsonNode> map =
                                new java.util.LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the whole value, nested parts included, and
                            // the LinkedHashMap keeps the keys in input order.
                            map.put(key, (tools.jackson.databind.JsonNode) parser.readValueAsTree());
                        }
                        _metaMap = (java.util.Map<java.lang.String, tools.jackson.databind.JsonNode>) map;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "role":
                    // The role text is mapped to a Role by Role.fromValue; encode turns it back
                    // into text with getValue.
                    role = dev.zentetec.core.protocol.mcp.v2025_11_25.models.Role.fromValue(
                            parser.getString());
                    break;
                case "content":
                    // A content value that is not an object, JSON null included, is skipped and
                    // content stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        content = (dev.zentetec.core.protocol.mcp.v2025_11_25.models.SamplingMessageContentBlock)
                                CodecRegistry.codecFor(
                                                dev.zentetec.core.protocol.mcp.v2025_11_25.models
                                                        .SamplingMessageContentBlock.class)
                                        .decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                default:
                    // Open-ended extension property — stash on additionalProperties.
                    if (additionalProperties == null) {
                        additionalProperties = new java.util.LinkedHashMap<>();
                    }
                    // Declared names such as model or role never reach this branch, so decoding
                    // never puts them into the extras map. A repeated unknown name keeps only its
                    // last value.
                    additionalProperties.put(
                            fieldName, (tools.jackson.databind.JsonNode) parser.readValueAsTree());
                    break;
            }
        }
        return new CreateMessageResult(
                model, stopReason, _metaMap, role, content, (java.util.Map<java.lang.String,
                        tools.jackson.databind.JsonNode>) additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, CreateMessageResult value) throws java.io.IOException {
        gen.writeStartObject();
        // model, role and content are written without a null check. role is read through getValue,
        // so it must be non-null when encoding.
        gen.writeStringProperty("model", value.model());
        if (value.stopReason() != null) {
            gen.writeName("stopReason");
            // encodeValue writes a String stopReason as a JSON string and a tree stopReason raw,
            // so both decoded shapes come back in the same form.
            encodeValue(gen, value.stopReason());
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (java.util.Map.Entry<java.lang.String, tools.jackson.databind.JsonNode> entry :
                    value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeStringProperty("role", value.role().getValue());
        gen.writeName("content");
        // The content codec writes the whole content object after the name just emitted.
        CodecRegistry.codecFor(
                        dev.zentetec.core.protocol.mcp.v2025_11_25.models.SamplingMessageContentBlock.class)
                .encode(gen, value.content());
        // Emit any captured open-ended extension properties verbatim.
        if (value.additionalProperties() != null) {
            // The extras come after all declared members, in map order, each spliced in as raw
            // JSON. For example, an unknown member that came before role in the input is written
            // after content in the output.
            for (java.util.Map.Entry<java.lang.String, tools.jackson.databind.JsonNode> entry :
                    value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }

    /**
     * A JSON null token gives null. Requesting JsonNode, as the stopReason branch does, reads the
     * whole current value as a tree.
     */
    @SuppressWarnings({"unchecked", "rawtypes", "CastCanBeRemovedNarrowingVariableType"})
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws java.io.IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == java.lang.String.class) return (T) parser.getString();
        if (type == java.lang.Boolean.class || type == boolean.class) return (T)
                (Boolean) parser.getBooleanValue();
        if (type == java.lang.Long.class || type == long.class) return (T)
                (Long) parser.getLongValue();
        if (type == java.lang.Double.class || type == double.class) return (T)
                (Double) parser.getDoubleValue();
        if (type == tools.jackson.databind.JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * A String is written as a JSON string and a JsonNode raw from its text. Any other object is
     * written as its toString string.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws java.io.IOException {
        if (value == null) {
            gen.writeNull();
        } else if (value instanceof java.lang.String s) {
            gen.writeString(s);
        } else if (value instanceof Boolean b) {
            gen.writeBoolean(b);
        } else if (value instanceof Long l) {
            gen.writeNumber(l);
        } else if (value instanceof Double d) {
            gen.writeNumber(d);
        } else if (value instanceof tools.jackson.databind.JsonNode n) {
            gen.writeRawValue(n.toString());
        } else {
            gen.writeString(value.toString());
        }
    }
}
