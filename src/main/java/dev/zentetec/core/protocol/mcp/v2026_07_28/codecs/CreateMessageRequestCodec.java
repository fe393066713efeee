/*
 * Reads and writes a create-message request as an object with a method string and a params object,
 * with params handled by the codec registered for them. Decoding keeps only these two fields,
 * skips the rest, and leaves either one null when it is absent. Encoding writes both, with params
 * as JSON null when unset.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CreateMessageRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CreateMessageRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link CreateMessageRequest}.
 */
public class CreateMessageRequestCodec implements Codec<CreateMessageRequest> {

  @Override
  public CreateMessageRequest decode(JsonParser parser) throws IOException {
    String method = null;

    CreateMessageRequestParams params = null;

    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken();

      switch (fieldName) {
        case "method" -> {
          method = parser.getString();
        }

        case "params" -> {
          // A params value that is not an object, such as null or a string, is skipped whole and
          // params stays null.
          if (parser.currentToken() == JsonToken.START_OBJECT) {
            params =
                CodecRegistry.<CreateMessageRequestParams>codecFor(
                        CreateMessageRequestParams.class)
                    .decode(parser);
          } else {
            parser.skipChildren();
          }
        }

        // Any other field is dropped. skipChildren steps over a nested object or array whole, so
        // the loop resumes on the next field name.
        default -> parser.skipChildren();
      }
    }

    return new CreateMessageRequest(method, params);
  }

  @Override
  public void encode(JsonGenerator gen, CreateMessageRequest value) throws IOException {
    gen.writeStartObject();

    gen.writeStringProperty("method", value.method());

    gen.writeName("params");
    // Unlike fields that are left out when null elsewhere, params is written as an explicit null,
    // so {"method":"m"} decodes and re-encodes as {"method":"m","params":null}.
    if (value.params() == null) {
      gen.writeNull();
    } else {
      CodecRegistry.<CreateMessageRequestParams>codecFor(CreateMessageRequestParams.class)
          .encode(gen, value.params());
    }

    gen.writeEndObject();
  }

  private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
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
