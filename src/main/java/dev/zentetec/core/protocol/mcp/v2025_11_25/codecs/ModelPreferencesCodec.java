/*
 * Maps a ModelPreferences value to and from one JSON object using streaming tokens. decode fills
 * four locals property by property and builds the record at the closing brace. encode writes only
 * non-null properties, so a property that was absent decodes to null and stays absent when written
 * back. Hint elements go through the ModelHint codec from CodecRegistry in both directions.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ModelHint;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ModelPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ModelPreferencesCodec implements Codec<ModelPreferences> {

  @Override
  public ModelPreferences decode(JsonParser parser) throws IOException {
    List<ModelHint> hintsList = null;
    Double costPriority = null;
    Double speedPriority = null;
    Double intelligencePriority = null;

    // The loop advances before it reads, so the parser must start on this object's START_OBJECT.
    // It ends on the matching END_OBJECT, and a repeated property overwrites the earlier one.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken(); // move to value

      switch (fieldName) {
        case "hints" -> {
          if (parser.currentToken() == JsonToken.START_ARRAY) {
            ArrayList<ModelHint> list = new ArrayList<>();
            // Each advance lands on an element's first token. The element codec must stop on that
            // element's last token so the next advance reaches the next element or END_ARRAY.
            while (parser.nextToken() != JsonToken.END_ARRAY) {
              list.add(CodecRegistry.codecFor(ModelHint.class).decode(parser));
            }

            hintsList = list;
          } else {
            // A non-array value such as null leaves hintsList null. skipChildren passes over a
            // whole container and does nothing on a scalar.
            parser.skipChildren();
          }
        }
        // A JSON integer such as 3 is read as 3.0.
        case "costPriority" -> costPriority = decodeValue(parser, Double.class);
        case "speedPriority" -> speedPriority = decodeValue(parser, Double.class);
        case "intelligencePriority" -> intelligencePriority = decodeValue(parser, Double.class);
        default -> parser.skipChildren(); // ignore unknown fields
      }
    }

    return new ModelPreferences(hintsList, costPriority, speedPriority, intelligencePriority);
  }

  @Override
  public void encode(JsonGenerator gen, ModelPreferences value) throws IOException {
    gen.writeStartObject();

    // An empty list still writes an empty array, which decodes to an empty list rather than null.
    if (value.hints() != null) {
      gen.writeArrayPropertyStart("hints");
      for (ModelHint item : value.hints()) {
        CodecRegistry.codecFor(ModelHint.class).encode(gen, item);
      }

      gen.writeEndArray();
    }

    if (value.costPriority() != null) {
      gen.writeNumberProperty("costPriority", value.costPriority());
    }

    if (value.speedPriority() != null) {
      gen.writeNumberProperty("speedPriority", value.speedPriority());
    }

    if (value.intelligencePriority() != null) {
      gen.writeNumberProperty("intelligencePriority", value.intelligencePriority());
    }

    gen.writeEndObject();
  }

  /**
   * Gives null for a JSON null token. Otherwise it reads the current scalar as the requested boxed
   * type, and any unlisted type gets the value as a tree.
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
   * Writes by runtime type. Any unlisted type, such as Integer 5, is written as its toString text,
   * the string "5".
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
