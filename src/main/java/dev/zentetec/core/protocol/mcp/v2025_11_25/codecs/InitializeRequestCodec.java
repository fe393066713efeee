/*
 * Converts an initialize request between JSON and InitializeRequest: method, jsonrpc, an id and
 * the params object. decode reads fields from the object the parser stands on and hands params to
 * the InitializeRequestParams codec from CodecRegistry. It keeps the id as either a String or a
 * JSON tree. encode writes all four properties and uses JSON null for a missing params or id.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.InitializeRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.InitializeRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class InitializeRequestCodec implements Codec<InitializeRequest> {

  @Override
  public InitializeRequest decode(JsonParser parser) throws IOException {
    String method = null;
    InitializeRequestParams params = null;
    String jsonrpc = null;
    Object id = null;
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken();
      switch (fieldName) {
        case "method":
          method = parser.getString();
          break;
        case "params":
          // Only an object is decoded as params. JSON null or any other value is skipped, and
          // params stays null.
          if (parser.currentToken() == JsonToken.START_OBJECT) {
            params =
                    CodecRegistry.codecFor(InitializeRequestParams.class).decode(parser);
          } else {
            parser.skipChildren();
          }
          break;
        case "jsonrpc":
          jsonrpc = parser.getString();
          break;
        case "id":
          // A string id such as "abc" stays a String. Any other value, for example 7, becomes a
          // JsonNode tree through decodeValue, and a JSON null id becomes null.
          id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                  : decodeValue(parser, JsonNode.class);
          break;
        default:
          parser.skipChildren();
          break;
      }
    }
    return new InitializeRequest(method, params, jsonrpc, id);
  }

  @Override
  public void encode(JsonGenerator gen, InitializeRequest value) throws IOException {
    gen.writeStartObject();
    gen.writeStringProperty("method", value.method());
    gen.writeName("params");
    // params is always present in the output: a null value is written as "params": null instead of
    // being dropped.
    if (value.params() == null) {
      gen.writeNull();
    } else {
      CodecRegistry.codecFor(InitializeRequestParams.class).encode(gen, value.params());
    }
    gen.writeStringProperty("jsonrpc", value.jsonrpc());
    gen.writeName("id");
    // encodeValue writes a String id as a quoted string and a JsonNode id from its JSON text, so 7
    // goes back out as 7, not "7".
    encodeValue(gen, value.id());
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
