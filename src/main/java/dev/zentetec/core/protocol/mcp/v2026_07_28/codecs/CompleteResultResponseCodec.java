/*
 * Reads and writes a JSON-RPC response whose result is a completion result, along with the jsonrpc
 * version string and the request id. The result object is passed to the codec registered for it.
 * Fields other than result, jsonrpc and id are skipped. The id is kept in a form that encoding can
 * write back as the same JSON type.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteResultResponse;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link CompleteResultResponse}.
 */
public class CompleteResultResponseCodec implements Codec<CompleteResultResponse> {

  @Override
  public CompleteResultResponse decode(JsonParser parser) throws IOException {
    CompleteResult result = null;

    String jsonrpc = null;

    Object id = null;

    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken();

      switch (fieldName) {
        case "result" -> {
          if (parser.currentToken() == JsonToken.START_OBJECT) {
            result = CodecRegistry.<CompleteResult>codecFor(CompleteResult.class).decode(parser);
          } else {
            parser.skipChildren();
          }
        }

        case "jsonrpc" -> {
          jsonrpc = parser.getString();
        }

        case "id" -> {
          // A string id stays a String; a number (any other value) is kept as a tree.
          id = parser.currentToken() == JsonToken.VALUE_STRING ? parser.getString()
                  : decodeValue(parser, JsonNode.class);
        }

        // Unknown fields are dropped here. skipChildren steps over a whole object or array, so the
        // loop resumes at the next field name.
        default -> parser.skipChildren();
      }
    }

    return new CompleteResultResponse(result, jsonrpc, id);
  }

  @Override
  public void encode(JsonGenerator gen, CompleteResultResponse value) throws IOException {
    gen.writeStartObject();

    gen.writeName("result");
    CodecRegistry.<CompleteResult>codecFor(CompleteResult.class).encode(gen, value.result());

    gen.writeStringProperty("jsonrpc", value.jsonrpc());

    gen.writeName("id");
    // A String id is written quoted, while an id decoded as a tree is written raw, so a numeric id
    // 7 read as a tree comes back out as 7.
    encodeValue(gen, value.id());

    gen.writeEndObject();
  }

  private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
    // A JSON null gives null for every requested type before any type check, so a null id decodes
    // to null.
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
    // Types are tested in order and the first match wins. A value of any other class, such as an
    // Integer 7, is written as its string form "7".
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
