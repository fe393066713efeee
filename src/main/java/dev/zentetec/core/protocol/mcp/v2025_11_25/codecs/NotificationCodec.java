/*
 * Maps a Notification, a method name plus an optional params object, to and from JSON. decode
 * collects params as a map from key to raw JSON tree, in the order the keys were read. encode
 * writes those trees back as their JSON text, so params contents pass through without being
 * interpreted.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Notification;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class NotificationCodec implements Codec<Notification> {

  @Override
  public Notification decode(JsonParser parser) throws IOException {
    String method = null;
    Map<String, JsonNode> paramsMap = null;

    // Starts after the object's START_OBJECT and stops on its END_OBJECT. Unknown properties of
    // any shape are skipped whole.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken(); // move to value

      switch (fieldName) {
        case "method" -> method = parser.getString();
        case "params" -> {
          if (parser.currentToken() == JsonToken.START_OBJECT) {
            Map<String, JsonNode> map = new LinkedHashMap<>();
            // readValueAsTree consumes the whole value, including objects and arrays, so the next
            // advance reaches the next key. A key seen twice keeps its first position in the
            // LinkedHashMap but takes the later value.
            while (parser.nextToken() != JsonToken.END_OBJECT) {
              String key = parser.currentName();
              parser.nextToken();
              map.put(key, parser.readValueAsTree());
            }

            paramsMap = map;
          } else {
            // A params value that is not an object leaves paramsMap null, and encode then omits
            // params.
            parser.skipChildren();
          }
        }
        default -> parser.skipChildren(); // ignore unknown fields
      }
    }

    return new Notification(method, paramsMap);
  }

  @Override
  public void encode(JsonGenerator gen, Notification value) throws IOException {
    gen.writeStartObject();

    gen.writeStringProperty("method", value.method());

    if (value.params() != null) {
      gen.writeObjectPropertyStart("params");
      for (java.util.Map.Entry<String, JsonNode> entry : value.params().entrySet()) {
        gen.writeName(entry.getKey());
        // The tree's JSON text is written unchanged, so an object value is emitted as a nested
        // object, not a quoted string.
        gen.writeRawValue(entry.getValue().toString());
      }

      gen.writeEndObject();
    }

    gen.writeEndObject();
  }

  /**
   * Returns null for a JSON null token. Otherwise it reads the current value as the requested
   * boxed type, or as a tree for any other type.
   */
  @SuppressWarnings("unchecked")
  private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
    if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
    if (type == String.class) return (T) parser.getString();
    if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
    if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
    if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
    if (type == JsonNode.class) return parser.readValueAsTree();
    return parser.readValueAsTree(); // fallback
  }

  /**
   * Writes one value by its runtime type and falls back to the toString text as a JSON string.
   */
  protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
    if (value == null) gen.writeNull();
    else if (value instanceof String s) gen.writeString(s);
    else if (value instanceof Boolean b) gen.writeBoolean(b);
    else if (value instanceof Long l) gen.writeNumber(l);
    else if (value instanceof Double d) gen.writeNumber(d);
    else if (value instanceof JsonNode n) gen.writeRawValue(n.toString());
    else gen.writeString(value.toString());
  }
}
