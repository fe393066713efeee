/*
 * Converts an Icon between JSON and its record form: a src, an optional mimeType and theme, and an
 * optional list of size strings. decode scans the fields of the object the parser is positioned
 * on, fills locals and skips unknown fields. encode always writes src and writes the other three
 * only when they are non-null. Elements of the sizes array pass through decodeValue on the way in
 * and encodeValue on the way out, so a null element stays null in both directions.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Icon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class IconCodec implements Codec<Icon> {

  @Override
  public Icon decode(JsonParser parser) throws IOException {
    String src = null;
    String mimeType = null;
    List<String> sizesList = null;
    String theme = null;
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken();
      switch (fieldName) {
        case "src":
          src = parser.getString();
          break;
        case "mimeType":
          mimeType = parser.getString();
          break;
        case "sizes":
          // Only an array is accepted for sizes. A null or any other value is skipped and leaves
          // sizesList null rather than empty, while an empty array gives an empty list.
          if (parser.currentToken() == JsonToken.START_ARRAY) {
            List<String> tmp = new ArrayList<>();
            while (parser.nextToken() != JsonToken.END_ARRAY) {
              // For ["48x48", null] this builds the list "48x48", null, because decodeValue
              // returns null on a VALUE_NULL token.
              tmp.add(decodeValue(parser, String.class));
            }
            sizesList = tmp;
          } else {
            parser.skipChildren();
          }
          break;
        case "theme":
          theme = parser.getString();
          break;
        default:
          parser.skipChildren();
          break;
      }
    }
    return new Icon(src, mimeType, sizesList, theme);
  }

  @Override
  public void encode(JsonGenerator gen, Icon value) throws IOException {
    gen.writeStartObject();
    gen.writeStringProperty("src", value.src());
    if (value.mimeType() != null) {
      gen.writeStringProperty("mimeType", value.mimeType());
    }
    if (value.sizes() != null) {
      // An empty list still produces "sizes": [], while a null list drops the property.
      gen.writeArrayPropertyStart("sizes");
      for (var child : value.sizes()) {
        encodeValue(gen, child);
      }
      gen.writeEndArray();
    }
    if (value.theme() != null) {
      gen.writeStringProperty("theme", value.theme());
    }
    gen.writeEndObject();
  }

  private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
    if (parser.currentToken() == JsonToken.VALUE_NULL) {
      return null;
    }
    if (type == String.class) {
      return type.cast(parser.getString());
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
      return type.cast(parser.readValueAsTree());
    }
    return (T) parser.readValueAsTree();
  }

  /**
   * Chooses the JSON form from the runtime type. Anything that is not a String, Boolean, Long,
   * Double or JsonNode is written as its toString text.
   */
  protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
    if (value == null) {
      gen.writeNull();
    } else if (value instanceof String) {
      gen.writeString((String) value);
    } else if (value instanceof Boolean) {
      gen.writeBoolean((Boolean) value);
    } else if (value instanceof Long) {
      gen.writeNumber((Long) value);
    } else if (value instanceof Double) {
      gen.writeNumber((Double) value);
    } else if (value instanceof JsonNode) {
      gen.writeRawValue(((JsonNode) value).toString());
    } else {
      gen.writeString(value.toString());
    }
  }
}
