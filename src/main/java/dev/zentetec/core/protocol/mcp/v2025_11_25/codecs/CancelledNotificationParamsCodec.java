/*
 * Converts the params of a cancellation notification between JSON and CancelledNotificationParams.
 * decode keeps requestId as either a String or a JsonNode, reads reason as text, gathers _meta
 * into an ordered map of trees and skips other members. encode leaves out every null field, so an
 * all-null value becomes {}.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CancelledNotificationParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class CancelledNotificationParamsCodec implements Codec<CancelledNotificationParams> {
    /**
     * Expects the parser on START_OBJECT and leaves it on the matching END_OBJECT. Each branch
     * must stop on its value's last token for the loop to stay aligned.
     */
    @Override
    public CancelledNotificationParams decode(JsonParser parser) throws IOException {
        Object requestId = null;
        String reason = null;
        Map<String, JsonNode> _metaMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "requestId":
                    // A string requestId stays a String. A number such as 12 is kept as a
                    // JsonNode, and a JSON null becomes null via decodeValue.
                    requestId = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                            : decodeValue(parser, JsonNode.class);
                    break;
                case "reason":
                    reason = parser.getString();
                    break;
                case "_meta":
                    // A non-object _meta, such as null, is skipped and leaves the field as it was.
                    // An object's entries are read as trees in key order.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, (JsonNode) parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        return new CancelledNotificationParams(requestId, reason, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, CancelledNotificationParams value) throws IOException {
        gen.writeStartObject();
        // When non-null, requestId goes through encodeValue, so a String is written quoted and a
        // JsonNode as its raw JSON; 12 round-trips as 12.
        if (value.requestId() != null) {
            gen.writeName("requestId");
            encodeValue(gen, value.requestId());
        }
        if (value.reason() != null) {
            gen.writeStringProperty("reason", value.reason());
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                // toString on a JsonNode yields its JSON text, which is written unchanged as the
                // member's value.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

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
