/*
 * Reads and writes the JSON object of a completion result: a completion object, an optional _meta
 * object, a resultType string, and any other fields kept as JSON trees. Decoding walks the
 * object's fields once. It hands nested objects to the codecs found through CodecRegistry and
 * stops on the object's closing token. Encoding writes completion and resultType, writes _meta
 * only when set, and then replays the kept extra fields, so unknown fields survive a decode and
 * encode round trip.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResultMetaObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link CompleteResult}.
 */
public class CompleteResultCodec implements Codec<CompleteResult> {

  @Override
  public CompleteResult decode(JsonParser parser) throws IOException {
    CompleteResult.Completion completion = null;

    ResultMetaObject _meta = null;

    String resultType = null;

    Map<String, JsonNode> additionalProperties = null;

    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken();

      switch (fieldName) {
        case "completion" -> {
          // A nested codec is only given a parser standing on START_OBJECT. Any other value,
          // including null, is skipped whole and completion stays null.
          if (parser.currentToken() == JsonToken.START_OBJECT) {
            completion =
                CodecRegistry.<CompleteResult.Completion>codecFor(CompleteResult.Completion.class)
                    .decode(parser);
          } else {
            parser.skipChildren();
          }
        }

        case "_meta" -> {
          if (parser.currentToken() == JsonToken.START_OBJECT) {
            _meta = CodecRegistry.<ResultMetaObject>codecFor(ResultMetaObject.class).decode(parser);
          } else {
            parser.skipChildren();
          }
        }

        case "resultType" -> {
          resultType = parser.getString();
        }

        default -> {
          // The map is made only on the first unknown field, so a result with no extra fields
          // keeps null here. A LinkedHashMap keeps input order, and a field name seen twice keeps
          // its last value.
          if (additionalProperties == null) {
            additionalProperties = new LinkedHashMap<>();
          }
          additionalProperties.put(fieldName, parser.readValueAsTree());
        }
      }
    }

    return new CompleteResult(completion, _meta, resultType, additionalProperties);
  }

  @Override
  public void encode(JsonGenerator gen, CompleteResult value) throws IOException {
    gen.writeStartObject();

    gen.writeName("completion");
    CodecRegistry.<CompleteResult.Completion>codecFor(CompleteResult.Completion.class)
        .encode(gen, value.completion());

    // _meta is left out when null, while completion and resultType are written in every case.
    if (value._meta() != null) {
      gen.writeName("_meta");
      CodecRegistry.<ResultMetaObject>codecFor(ResultMetaObject.class).encode(gen, value._meta());
    }

    gen.writeStringProperty("resultType", value.resultType());

    if (value.additionalProperties() != null) {
      for (var entry : value.additionalProperties().entrySet()) {
        gen.writeName(entry.getKey());
        // Each kept tree is written back as its JSON text, so a value read as {"a":1} comes out as
        // the same object rather than a quoted string.
        gen.writeRawValue(entry.getValue().toString());
      }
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
