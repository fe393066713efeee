/*
 * Maps a ProgressNotification, with method, params and jsonrpc properties, to and from a JSON
 * object. params is decoded and encoded by the ProgressNotificationParams codec from
 * CodecRegistry. encode writes params even when it is null, so a message decoded without params is
 * written back with params set to null.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ProgressNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ProgressNotificationParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ProgressNotificationCodec implements Codec<ProgressNotification> {

  @Override
  public ProgressNotification decode(JsonParser parser) throws IOException {
    String method = null;
    ProgressNotificationParams params = null;
    String jsonrpc = null;

    // Expects the parser on the object's START_OBJECT and returns on the matching END_OBJECT. A
    // repeated property overwrites the earlier value.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken(); // move to value

      switch (fieldName) {
        case "method" -> method = parser.getString();
        case "params" -> {
          if (parser.currentToken() == JsonToken.START_OBJECT) {
            // The nested codec starts on the START_OBJECT of params and must end on its END_OBJECT
            // for this loop to continue at the next property.
            params = CodecRegistry.codecFor(ProgressNotificationParams.class).decode(parser);
          } else {
            // Any params value that is not an object, JSON null included, is skipped and params
            // stays null.
            parser.skipChildren();
          }
        }
        case "jsonrpc" -> jsonrpc = parser.getString();
        default -> parser.skipChildren(); // ignore unknown fields
      }
    }

    return new ProgressNotification(method, params, jsonrpc);
  }

  @Override
  public void encode(JsonGenerator gen, ProgressNotification value) throws IOException {
    gen.writeStartObject();

    gen.writeStringProperty("method", value.method());

    // params is named on every encode. The nested codec writes the value that follows the name,
    // or null is written when params is absent.
    gen.writeName("params");
    if (value.params() == null) {
      gen.writeNull();
    } else {
      CodecRegistry.codecFor(ProgressNotificationParams.class).encode(gen, value.params());
    }

    gen.writeStringProperty("jsonrpc", value.jsonrpc());

    gen.writeEndObject();
  }

  /**
   * Returns null on a JSON null token. Otherwise it reads the current value as the requested boxed
   * type, or as a tree for JsonNode and unlisted types.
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
   * Writes null as JSON null and other values by runtime type, falling back to the toString text
   * as a string.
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
