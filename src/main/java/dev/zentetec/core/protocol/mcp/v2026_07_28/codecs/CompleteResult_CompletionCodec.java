/*
 * Reads and writes the completion object inside a completion result: a list of string values, a
 * numeric total and a hasMore flag. Decoding fills whichever of the three fields appear, skips any
 * others, and leaves missing ones null. Encoding writes only the fields that are set, so a decoded
 * object re-encodes without gaining fields.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link CompleteResult.Completion}.
 */
public class CompleteResult_CompletionCodec implements Codec<CompleteResult.Completion> {

  @Override
  public CompleteResult.Completion decode(JsonParser parser) throws IOException {
    List<String> valuesList = null;

    Double total = null;

    Boolean hasMore = null;

    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken();

      switch (fieldName) {
        case "values" -> {
          // Only an array is read as the values list. Any other value is skipped and valuesList
          // stays null, while an empty array gives an empty list.
          if (parser.currentToken() == JsonToken.START_ARRAY) {
            var list = new ArrayList<String>();
            while (parser.nextToken() != JsonToken.END_ARRAY) {
              // The loop has already moved onto each element, so decodeValue reads that token. A
              // JSON null element becomes a null entry in the list.
              list.add(decodeValue(parser, String.class));
            }
            valuesList = list;
          } else {
            parser.skipChildren();
          }
        }

        case "total" -> {
          // The total is read as a double, so an input of 5 is held as 5.0 and later written back
          // as 5.0.
          total = parser.getDoubleValue();
        }

        case "hasMore" -> {
          hasMore = parser.getBooleanValue();
        }

        default -> parser.skipChildren();
      }
    }

    return new CompleteResult.Completion(valuesList, total, hasMore);
  }

  @Override
  public void encode(JsonGenerator gen, CompleteResult.Completion value) throws IOException {
    gen.writeStartObject();

    // values is left out when null, like total and hasMore below.
    if (value.values() != null) {
      gen.writeArrayPropertyStart("values");
      for (String item : value.values()) {
        // A null entry in the list is written as JSON null, keeping the array the same length.
        encodeValue(gen, item);
      }
      gen.writeEndArray();
    }

    if (value.total() != null) {
      gen.writeNumberProperty("total", value.total());
    }

    if (value.hasMore() != null) {
      gen.writeBooleanProperty("hasMore", value.hasMore());
    }

    gen.writeEndObject();
  }

  private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
    // Returns null for a JSON null before checking the type. For String.class the current token's
    // text is returned.
    if (parser.currentToken() == JsonToken.VALUE_NULL) return null;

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

  protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
    if (value == null) {
      gen.writeNull();
      return;
    }
    if (value instanceof String s) {
      gen.writeString(s);
      return;
    }
    if (value instanceof Boolean b) {
      gen.writeBoolean(b);
      return;
    }
    if (value instanceof Long l) {
      gen.writeNumber(l);
      return;
    }
    if (value instanceof Double d) {
      gen.writeNumber(d);
      return;
    }
    if (value instanceof JsonNode n) {
      gen.writeRawValue(n.toString());
      return;
    }
    gen.writeString(value.toString());
  }
}
