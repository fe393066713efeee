/*
 * Converts a prompt reference between a JSON object and its record of type, name and title. decode
 * reads the three string fields in any order and skips unknown ones. encode writes type and name
 * unconditionally, and writes title only when it is non-null.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PromptReference;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class PromptReferenceCodec implements Codec<PromptReference> {

  @Override
  public PromptReference decode(JsonParser parser) throws IOException {
    // type is kept as plain text, and decode does not check its value.
    String type = null;
    String name = null;
    String title = null;

    // The parser must sit on START_OBJECT. Each pass reads a field name, steps onto its value and
    // consumes it, and a repeated field overwrites the earlier one.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken(); // move to value
      switch (fieldName) {
        case "type" -> {
          type = parser.getString();
        }
        case "name" -> {
          name = parser.getString();
        }
        case "title" -> {
          title = parser.getString();
        }
        default -> {
          // Unknown fields, including nested objects or arrays, are skipped whole so the loop
          // stays on names.
          parser.skipChildren();
        }
      }
    }

    return new PromptReference(type, name, title);
  }

  @Override
  public void encode(JsonGenerator gen, PromptReference value) throws IOException {
    gen.writeStartObject();
    gen.writeStringProperty("type", value.type());
    gen.writeStringProperty("name", value.name());
    // title is omitted when null, so an input without it also produces output without it.
    if (value.title() != null) {
      gen.writeStringProperty("title", value.title());
    }
    gen.writeEndObject();
  }

  /**
   * Returns null for a JSON null token, otherwise reads the requested scalar type. Unlisted types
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
