/*
 * Maps a PingRequest, with method, optional params, jsonrpc and id properties, to and from a JSON
 * object. params is delegated in both directions to the RequestParams codec from CodecRegistry,
 * and id keeps the JSON shape it arrived in.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PingRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.RequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class PingRequestCodec implements Codec<PingRequest> {

  @Override
  public PingRequest decode(JsonParser parser) throws IOException {
    String method = null;
    RequestParams params = null;
    String jsonrpc = null;
    Object id = null;

    // Begins after the object's START_OBJECT and finishes on its END_OBJECT. Unknown properties
    // are skipped whole.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken(); // move to value

      switch (fieldName) {
        case "method" -> method = parser.getString();
        case "params" -> {
          if (parser.currentToken() == JsonToken.START_OBJECT) {
            // The parser is on the START_OBJECT of params. The nested codec must finish on the
            // matching END_OBJECT so this loop resumes at the next property.
            params = CodecRegistry.codecFor(RequestParams.class).decode(parser);
          } else {
            // A params value that is not an object, such as null, leaves params null, and encode
            // then omits it.
            parser.skipChildren();
          }
        }
        case "jsonrpc" -> jsonrpc = parser.getString();
        // A string id stays a String; a number (any other value) is kept as a tree.
        case "id" -> id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                : decodeValue(parser, JsonNode.class);
        default -> parser.skipChildren(); // ignore unknown fields
      }
    }

    return new PingRequest(method, params, jsonrpc, id);
  }

  @Override
  public void encode(JsonGenerator gen, PingRequest value) throws IOException {
    gen.writeStartObject();

    gen.writeStringProperty("method", value.method());

    if (value.params() != null) {
      // The name is written first, and the nested codec then supplies the object as that
      // property's value.
      gen.writeName("params");
      CodecRegistry.codecFor(RequestParams.class).encode(gen, value.params());
    }

    gen.writeStringProperty("jsonrpc", value.jsonrpc());

    // id is always written. A String such as "a1" goes out quoted, a numeric tree such as 7 goes
    // out as its raw text 7, and null goes out as JSON null.
    gen.writeName("id");
    encodeValue(gen, value.id());

    gen.writeEndObject();
  }

  /**
   * Returns null for a JSON null token, so an id of null decodes to null rather than a tree. Other
   * tokens become the requested type or a tree.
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
   * Chooses the JSON form by runtime type. A Long is written as a number and an unlisted type as
   * its toString string.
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
