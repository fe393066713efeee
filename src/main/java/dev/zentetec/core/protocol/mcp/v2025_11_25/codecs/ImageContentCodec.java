/*
 * Translates image content between JSON and ImageContent: a type tag, the data string, a mimeType,
 * optional annotations and an optional _meta map. decode reads fields from an object the parser
 * already stands on. It hands a nested annotations object to the codec that CodecRegistry returns
 * for Annotations and keeps _meta entries as parsed trees. encode always writes type, data and
 * mimeType, then writes annotations and _meta only when they are present. The nested codec shares
 * the same parser and generator, so it must consume exactly its own object for the outer loop to
 * resume at the next field.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Annotations;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ImageContent;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ImageContentCodec implements Codec<ImageContent> {

  @Override
  public ImageContent decode(JsonParser parser) throws IOException {
    String type = null;
    String data = null;
    String mimeType = null;
    Annotations annotations = null;
    Map<String, JsonNode> _metaMap = null;
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken();
      switch (fieldName) {
        case "type":
          type = parser.getString();
          break;
        case "data":
          data = parser.getString();
          break;
        case "mimeType":
          mimeType = parser.getString();
          break;
        case "annotations":
          // The nested decode is entered with the parser on the opening brace, the same place this
          // codec's own decode starts. A null or non-object annotations value is skipped and
          // leaves annotations null.
          if (parser.currentToken() == JsonToken.START_OBJECT) {
            annotations =
                    CodecRegistry.codecFor(Annotations.class).decode(parser);
          } else {
            parser.skipChildren();
          }
          break;
        case "_meta":
          if (parser.currentToken() == JsonToken.START_OBJECT) {
            // Meta entries keep their arrival order in a LinkedHashMap. A duplicate key keeps the
            // last value, in the position where that key first appeared.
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
        default:
          parser.skipChildren();
          break;
      }
    }
    return new ImageContent(type, data, mimeType, annotations, _metaMap);
  }

  @Override
  public void encode(JsonGenerator gen, ImageContent value) throws IOException {
    gen.writeStartObject();
    gen.writeStringProperty("type", value.type());
    gen.writeStringProperty("data", value.data());
    gen.writeStringProperty("mimeType", value.mimeType());
    if (value.annotations() != null) {
      // The name is written here so that whatever the Annotations codec emits becomes this
      // property's value.
      gen.writeName("annotations");
      CodecRegistry.codecFor(Annotations.class).encode(gen, value.annotations());
    }
    if (value._meta() != null) {
      gen.writeObjectPropertyStart("_meta");
      for (Map.Entry<String, JsonNode> e : value._meta().entrySet()) {
        gen.writeName(e.getKey());
        // Each meta value is emitted from its tree's JSON text, so nested structures are
        // reproduced without any codec lookup.
        gen.writeRawValue(e.getValue().toString());
      }
      gen.writeEndObject();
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
