/*
 * Converts a prompt-list-changed notification between a JSON object and its record of method,
 * params and jsonrpc. decode takes the three fields in any order, hands an object-valued params to
 * the codec that CodecRegistry returns for NotificationParams, and skips everything else. encode
 * writes method and jsonrpc as strings, and writes params only when present, again through the
 * registry codec.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.NotificationParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PromptListChangedNotification;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class PromptListChangedNotificationCodec implements Codec<PromptListChangedNotification> {

  @Override
  public PromptListChangedNotification decode(JsonParser parser) throws IOException {
    // These fields stay null when absent. The method and jsonrpc strings are taken as sent, with
    // no check of their contents.
    String method = null;
    NotificationParams params = null;
    String jsonrpc = null;

    // The parser must start on START_OBJECT. Each pass reads one name, steps onto its value and
    // consumes it fully before the next name is read.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken(); // move to value
      switch (fieldName) {
        case "method" -> {
          method = parser.getString();
        }
        case "params" -> {
          // Only an object is handed to the params codec, which is relied on to stop at its
          // END_OBJECT. A null or any other value is skipped and params stays null.
          if (parser.currentToken() == JsonToken.START_OBJECT) {
            params = CodecRegistry.codecFor(NotificationParams.class).decode(parser);
          } else {
          parser.skipChildren();
          }
        }
        case "jsonrpc" -> {
          jsonrpc = parser.getString();
        }
        default -> {
          // Skipping unknown fields whole keeps the parser on field-name boundaries.
          parser.skipChildren();
        }
      }
    }

    return new PromptListChangedNotification(method, params, jsonrpc);
  }

  @Override
  public void encode(JsonGenerator gen, PromptListChangedNotification value) throws IOException {
    gen.writeStartObject();
    gen.writeStringProperty("method", value.method());
    if (value.params() != null) {
      // The name is written first, so the params codec, which opens its own object, supplies this
      // property's value.
      gen.writeName("params");
      CodecRegistry.codecFor(NotificationParams.class).encode(gen, value.params());
    }
    // Output order is fixed as method, params, jsonrpc, whatever order the input used.
    gen.writeStringProperty("jsonrpc", value.jsonrpc());
    gen.writeEndObject();
  }

  /**
   * Returns null for a JSON null token, otherwise reads the requested scalar type. Other types
   * become a JsonNode tree.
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
   * Writes a value by runtime type. A JsonNode goes out as raw JSON, and an unlisted type as its
   * toString string.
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
