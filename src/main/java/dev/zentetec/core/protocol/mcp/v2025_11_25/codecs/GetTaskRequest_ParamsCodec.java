/*
 * Converts the params object of a get-task request between JSON and GetTaskRequest.Params, which
 * carries only a taskId. decode walks the fields of an object whose opening brace the parser is
 * already on, and it builds the record once it reaches the closing brace. encode writes the same
 * single field back out. The two static helpers map one JSON value to or from a Java scalar or a
 * tree.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetTaskRequest;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class GetTaskRequest_ParamsCodec implements Codec<GetTaskRequest.Params> {

  @Override
  public GetTaskRequest.Params decode(JsonParser parser) throws IOException {
    String taskId = null;
    // Each pass reads one field name and then steps onto its value. A repeated taskId overwrites
    // the earlier one, and a missing one leaves it null.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken();
      switch (fieldName) {
        case "taskId":
          taskId = parser.getString();
          break;
        default:
          // Unknown fields are skipped whole, so a nested object or array under an unrecognised
          // name does not derail the loop.
          parser.skipChildren();
          break;
      }
    }
    return new GetTaskRequest.Params(taskId);
  }

  @Override
  public void encode(JsonGenerator gen, GetTaskRequest.Params value) throws IOException {
    gen.writeStartObject();
    gen.writeStringProperty("taskId", value.taskId());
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
