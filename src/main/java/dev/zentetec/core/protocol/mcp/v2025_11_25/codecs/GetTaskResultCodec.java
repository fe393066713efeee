/*
 * Reads and writes the result of a get-task call: task identity, status, timestamps, ttl, poll
 * interval and an optional _meta map of arbitrary JSON. decode loops over the fields of the object
 * the parser is positioned on and stores each recognised value in a local, skipping all others. It
 * then builds a GetTaskResult from the locals, and any field that never appeared stays null.
 * encode writes the fields in a fixed order and omits _meta, statusMessage and pollInterval when
 * they are null. decodeValue and encodeValue handle ttl, whose JSON null is carried through in
 * both directions.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetTaskResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskStatus;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class GetTaskResultCodec implements Codec<GetTaskResult> {

  @Override
  public GetTaskResult decode(JsonParser parser) throws IOException {
    Map<String, JsonNode> _metaMap = null;
    String taskId = null;
    TaskStatus status = null;
    String statusMessage = null;
    String createdAt = null;
    String lastUpdatedAt = null;
    Long ttl = null;
    Long pollInterval = null;
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken();
      switch (fieldName) {
        case "_meta":
          // _meta is kept only when it is an object. Each entry is stored as a parsed tree in a
          // LinkedHashMap, so encode reproduces the original key order. A _meta of null or any
          // other non-object is skipped and leaves the map null.
          if (parser.currentToken() == JsonToken.START_OBJECT) {
            Map<String, JsonNode> tmp = new LinkedHashMap<>();
            while (parser.nextToken() != JsonToken.END_OBJECT) {
              String key = parser.currentName();
              parser.nextToken();
              tmp.put(key, parser.readValueAsTree());
            }
            _metaMap = tmp;
          } else {
            parser.skipChildren();
          }
          break;
        case "taskId":
          taskId = parser.getString();
          break;
        case "status":
          // The status string is mapped to the enum by TaskStatus.fromValue and is written back
          // with getValue.
          status = TaskStatus.fromValue(parser.getString());
          break;
        case "statusMessage":
          statusMessage = parser.getString();
          break;
        case "createdAt":
          createdAt = parser.getString();
          break;
        case "lastUpdatedAt":
          lastUpdatedAt = parser.getString();
          break;
        case "ttl":
          // ttl goes through decodeValue so that an explicit JSON null yields a null Long. A
          // number such as 60000 yields 60000L.
          ttl = decodeValue(parser, Long.class);
          break;
        case "pollInterval":
          pollInterval = parser.getLongValue();
          break;
        default:
          parser.skipChildren();
          break;
      }
    }
    return new GetTaskResult(
        _metaMap,
        taskId,
        status,
        statusMessage,
        createdAt,
        lastUpdatedAt,
        ttl,
        pollInterval);
  }

  @Override
  public void encode(JsonGenerator gen, GetTaskResult value) throws IOException {
    gen.writeStartObject();
    if (value._meta() != null) {
      gen.writeObjectPropertyStart("_meta");
      for (Map.Entry<String, JsonNode> e : value._meta().entrySet()) {
        gen.writeName(e.getKey());
        // Each meta value is written raw from the tree's JSON text, so nested objects and arrays
        // are copied over without any codec.
        gen.writeRawValue(e.getValue().toString());
      }
      gen.writeEndObject();
    }
    gen.writeStringProperty("taskId", value.taskId());
    gen.writeStringProperty("status", value.status().getValue());
    if (value.statusMessage() != null) {
      gen.writeStringProperty("statusMessage", value.statusMessage());
    }
    gen.writeStringProperty("createdAt", value.createdAt());
    gen.writeStringProperty("lastUpdatedAt", value.lastUpdatedAt());
    // Unlike the optional fields, ttl is always emitted: a null ttl becomes "ttl": null, and 60000
    // becomes "ttl": 60000.
    gen.writeName("ttl");
    encodeValue(gen, value.ttl());
    if (value.pollInterval() != null) {
      gen.writeNumberProperty("pollInterval", value.pollInterval());
    }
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
