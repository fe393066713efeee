/*
 * Maps PaginatedRequestParams, an optional cursor string and an optional _meta object, to and from
 * JSON. _meta is held as a map from key to raw JSON tree in read order and is written back as the
 * trees' JSON text. Both properties are left out when null, so an empty object decodes to two
 * nulls and encodes back as an empty object.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PaginatedRequestParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class PaginatedRequestParamsCodec implements Codec<PaginatedRequestParams> {

  @Override
  public PaginatedRequestParams decode(JsonParser parser) throws IOException {
    String cursor = null;
    Map<String, JsonNode> _metaMap = null;

    // Entered on the object's START_OBJECT and left on its END_OBJECT, which lets an enclosing
    // codec carry on from the next token.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken(); // move to value

      switch (fieldName) {
        case "cursor" -> cursor = parser.getString();
        case "_meta" -> {
          if (parser.currentToken() == JsonToken.START_OBJECT) {
            Map<String, JsonNode> map = new LinkedHashMap<>();
            // Each readValueAsTree call consumes one full value, so the following advance lands on
            // the next key or on the closing brace. A repeated key keeps its first position but
            // its last value.
            while (parser.nextToken() != JsonToken.END_OBJECT) {
              String key = parser.currentName();
              parser.nextToken();
              map.put(key, parser.readValueAsTree());
            }

            _metaMap = map;
          } else {
            // A _meta that is not an object, such as null, leaves _metaMap null.
            parser.skipChildren();
          }
        }
        default -> parser.skipChildren(); // ignore unknown fields
      }
    }

    return new PaginatedRequestParams(cursor, _metaMap);
  }

  @Override
  public void encode(JsonGenerator gen, PaginatedRequestParams value) throws IOException {
    gen.writeStartObject();

    if (value.cursor() != null) {
      gen.writeStringProperty("cursor", value.cursor());
    }

    if (value._meta() != null) {
      gen.writeObjectPropertyStart("_meta");
      for (java.util.Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
        gen.writeName(entry.getKey());
        // Writes the tree's JSON text as-is, so nested objects and arrays are reproduced rather
        // than quoted.
        gen.writeRawValue(entry.getValue().toString());
      }

      gen.writeEndObject();
    }

    gen.writeEndObject();
  }

  /**
   * Gives null for a JSON null token. Otherwise it returns the current value as the requested
   * boxed type, or as a tree for other types.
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
   * Picks the JSON form by runtime type, and anything unlisted becomes its toString string.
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
