/*
 * Maps a NumberSchema value, with its type, title, description, minimum, maximum and default
 * properties, to and from a JSON object. Strings are read directly and the three numeric values go
 * through decodeValue. encode always writes type and writes each other property only when it is
 * non-null.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.NumberSchema;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class NumberSchemaCodec implements Codec<NumberSchema> {

  @Override
  public NumberSchema decode(JsonParser parser) throws IOException {
    String type = null;
    String title = null;
    String description = null;
    Double minimum = null;
    Double maximum = null;
    Double default_ = null;

    // Expects the parser on the object's START_OBJECT and leaves it on the matching END_OBJECT. A
    // repeated property overwrites the earlier value.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken(); // move to value

      switch (fieldName) {
        case "type" -> type = parser.getString();
        case "title" -> title = parser.getString();
        case "description" -> description = parser.getString();
        // Numbers come back as Double whatever their JSON form: a minimum of 10 decodes to 10.0
        // and is written back as 10.0. A JSON null leaves the field null.
        case "minimum" -> minimum = decodeValue(parser, Double.class);
        case "maximum" -> maximum = decodeValue(parser, Double.class);
        // The JSON key is default, a Java keyword, so the local and record component are named
        // default_.
        case "default" -> default_ = decodeValue(parser, Double.class);
        default -> parser.skipChildren(); // ignore unknown fields
      }
    }

    return new NumberSchema(type, title, description, minimum, maximum, default_);
  }

  @Override
  public void encode(JsonGenerator gen, NumberSchema value) throws IOException {
    gen.writeStartObject();

    gen.writeStringProperty("type", value.type());

    if (value.title() != null) {
      gen.writeStringProperty("title", value.title());
    }

    if (value.description() != null) {
      gen.writeStringProperty("description", value.description());
    }

    // Only null is left out; a bound of 0.0 is still written.
    if (value.minimum() != null) {
      gen.writeNumberProperty("minimum", value.minimum());
    }

    if (value.maximum() != null) {
      gen.writeNumberProperty("maximum", value.maximum());
    }

    if (value.default_() != null) {
      gen.writeNumberProperty("default", value.default_());
    }

    gen.writeEndObject();
  }

  /**
   * Returns null for a JSON null token. Otherwise it converts the current token to the requested
   * type, reading a tree for JsonNode or any unlisted type.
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
   * Writes one value chosen by runtime type. null becomes JSON null, and an unlisted type is
   * written as its toString string.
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
