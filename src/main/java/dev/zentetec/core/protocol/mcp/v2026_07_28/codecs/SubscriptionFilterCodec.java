/*
 * Converts a subscription filter to and from a JSON object. The filter holds three optional
 * booleans, for tool, prompt and resource list changes, plus an optional list of resource
 * subscription strings. decode walks the object key by key and walks the list's array itself,
 * passing each element to decodeValue. encode writes each part only when it is non-null and writes
 * list elements through encodeValue. An absent list stays null while [] gives an empty list, and
 * encode keeps that difference by leaving the key out or writing [].
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Jackson codec for {@link dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionFilter}.
 *
 * <p>Uses sequential token reading.</p>
 */
public class SubscriptionFilterCodec implements Codec<SubscriptionFilter> {

    /**
     * The parser must be on START_OBJECT, and it ends on the matching END_OBJECT. The last
     * occurrence of a repeated key wins.
     */
    @Override
    public SubscriptionFilter decode(JsonParser parser) throws IOException {
        Boolean toolsListChanged = null;
        Boolean promptsListChanged = null;
        Boolean resourcesListChanged = null;
        List<String> resourceSubscriptionsList = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "toolsListChanged":
                    toolsListChanged = parser.getBooleanValue();
                    break;
                case "promptsListChanged":
                    promptsListChanged = parser.getBooleanValue();
                    break;
                case "resourcesListChanged":
                    resourcesListChanged = parser.getBooleanValue();
                    break;
                case "resourceSubscriptions":
                    // Only an array is read as a list. Any other value, JSON null included, is
                    // skipped and leaves the list null.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        List<String> list = new ArrayList<>();
                        // Each nextToken() lands on one element, and the loop stops on END_ARRAY.
                        // For ["a", null] it adds "a" and then null, because decodeValue returns
                        // null on a VALUE_NULL token.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(decodeValue(parser, String.class));
                        }
                        resourceSubscriptionsList = list;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        return new SubscriptionFilter(toolsListChanged, promptsListChanged, resourcesListChanged, resourceSubscriptionsList);
    }

    /**
     * Writes the keys in a fixed order and leaves out null ones. A filter with only
     * toolsListChanged set to true becomes {"toolsListChanged":true}.
     */
    @Override
    public void encode(JsonGenerator gen, SubscriptionFilter value) throws IOException {
        gen.writeStartObject();
        if (value.toolsListChanged() != null) {
            gen.writeBooleanProperty("toolsListChanged", value.toolsListChanged());
        }
        if (value.promptsListChanged() != null) {
            gen.writeBooleanProperty("promptsListChanged", value.promptsListChanged());
        }
        if (value.resourcesListChanged() != null) {
            gen.writeBooleanProperty("resourcesListChanged", value.resourcesListChanged());
        }
        if (value.resourceSubscriptions() != null) {
            gen.writeArrayPropertyStart("resourceSubscriptions");
            for (String item : value.resourceSubscriptions()) {
                // A null element is written as JSON null, which decode reads back as a null entry.
                encodeValue(gen, item);
            }
            gen.writeEndArray();
        }
        gen.writeEndObject();
    }

    /**
     * JSON null yields null for any type. String and the boxed or primitive boolean, long and
     * double types use their parser getters, and every other type is read as a tree.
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
     * Chooses the output form by runtime type. Objects that are not String, Boolean, Long, Double
     * or JsonNode are written as the string of toString(), and a JsonNode goes in as its raw text.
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
