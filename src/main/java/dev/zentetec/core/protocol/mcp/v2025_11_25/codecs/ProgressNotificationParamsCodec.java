/*
 * Reads and writes the parameters of a progress notification as a JSON object, streaming token by
 * token through a Jackson parser or generator. decode walks field names until the closing brace,
 * keeps known fields in locals, skips the rest, and builds the record once at the end. encode
 * writes the fields back and omits total, message and _meta when they are null. The progress token
 * passes through the two type-mapping helpers, so a string or any other JSON value survives a
 * round trip.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ProgressNotificationParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ProgressNotificationParamsCodec implements Codec<ProgressNotificationParams> {

  @Override
  public ProgressNotificationParams decode(JsonParser parser) throws IOException {
    // Locals keep these defaults when a field is absent, so a missing progress yields 0.0 while
    // the optional fields stay null.
    Object progressToken = null;
    double progress = 0.0;
    Double total = null;
    String message = null;
    Map<String, JsonNode> _metaMap = null;

    // The parser must sit on the object's START_OBJECT. Each pass reads one field name, steps onto
    // its value and consumes it, so the next nextToken lands on the following name or END_OBJECT.
    // A repeated field overwrites the earlier value.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken(); // move to value
      switch (fieldName) {
        case "progressToken" -> {
          // A string token stays a String. Any other token, such as the number 7, is read as a
          // JsonNode tree, and a JSON null becomes null through decodeValue.
          progressToken = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                  : decodeValue(parser, JsonNode.class);
        }
        case "progress" -> {
          progress = parser.getDoubleValue();
        }
        case "total" -> {
          // Going through decodeValue lets a JSON null map to a null Double instead of being read
          // as a number.
          total = decodeValue(parser, Double.class);
        }
        case "message" -> {
          message = parser.getString();
        }
        case "_meta" -> {
        // Only an object is read here; any other value is skipped and leaves _metaMap null.
        // LinkedHashMap keeps the arrival order of keys, so encode writes them back in that order.
        if (parser.currentToken() == JsonToken.START_OBJECT) {
        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
          String key = parser.currentName();
          parser.nextToken();
          map.put(key, parser.readValueAsTree());
        }
        _metaMap = map;
        } else {
            parser.skipChildren();
        }
        }
        default -> {
          // skipChildren moves past a nested object or array to its closing token and does nothing
          // on a scalar, which keeps the loop aligned on field names.
          parser.skipChildren();
        }
      }
    }

    return new ProgressNotificationParams(progressToken, progress, total, message, _metaMap);
  }

  @Override
  public void encode(JsonGenerator gen, ProgressNotificationParams value) throws IOException {
    gen.writeStartObject();
    gen.writeName("progressToken");
    // encodeValue writes a String as a JSON string, a JsonNode as its raw JSON text and null as
    // JSON null, so a token of 7 decoded as a node comes back as 7.
    encodeValue(gen, value.progressToken());
    gen.writeNumberProperty("progress", value.progress());
    if (value.total() != null) {
      gen.writeNumberProperty("total", value.total());
    }
    if (value.message() != null) {
      gen.writeStringProperty("message", value.message());
    }
    if (value._meta() != null) {
      gen.writeObjectPropertyStart("_meta");
      for (var entry : value._meta().entrySet()) {
        gen.writeName(entry.getKey());
        // Each meta value is emitted as the JSON text from the node's toString, without being
        // encoded again.
        gen.writeRawValue(entry.getValue().toString());
      }
      gen.writeEndObject();
    }
    gen.writeEndObject();
  }

  /**
   * Returns null for a JSON null token and otherwise reads the current scalar as the requested
   * type. Types outside the listed ones are read as a JsonNode tree.
   */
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
    return (T) parser.readValueAsTree();
  }

  /**
   * Chooses the JSON token from the value's runtime type. Unlisted types, such as Integer, are
   * written as the string from toString.
   */
  protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
    if (value == null) {
      gen.writeNull();
    } else if (value instanceof String s) {
      gen.writeString(s);
    } else if (value instanceof Boolean b) {
      gen.writeBoolean(b);
    } else if (value instanceof Long l) {
      gen.writeNumber(l);
    } else if (value instanceof Double d) {
      gen.writeNumber(d);
    } else if (value instanceof JsonNode n) {
      gen.writeRawValue(n.toString());
    } else {
      gen.writeString(value.toString());
    }
  }
}
