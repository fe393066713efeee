/*
 * Maps an Implementation between JSON and its record: name and version, an optional title,
 * description and websiteUrl, and an optional list of icons. decode gathers fields from the object
 * the parser is positioned on and delegates each icons element to the Icon codec obtained from
 * CodecRegistry. encode always writes version and name, writes the optional strings only when
 * non-null, and writes icons through the same registry lookup. Properties always come out in the
 * order version, description, websiteUrl, name, title, icons, whatever order they arrived in.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Icon;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Implementation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ImplementationCodec implements Codec<Implementation> {

  @Override
  public Implementation decode(JsonParser parser) throws IOException {
    String version = null;
    String description = null;
    String websiteUrl = null;
    String name = null;
    String title = null;
    List<Icon> iconsList = null;
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken();
      switch (fieldName) {
        case "version":
          version = parser.getString();
          break;
        case "description":
          description = parser.getString();
          break;
        case "websiteUrl":
          websiteUrl = parser.getString();
          break;
        case "name":
          name = parser.getString();
          break;
        case "title":
          title = parser.getString();
          break;
        case "icons":
          // An icons value that is not an array, including JSON null, is skipped and leaves
          // iconsList null. An empty array [] gives an empty list.
          if (parser.currentToken() == JsonToken.START_ARRAY) {
            List<Icon> tmp = new ArrayList<>();
            // Each nextToken lands on an element's opening brace, which is where the Icon decode
            // expects to start. That decode ends on the element's closing brace, so the next call
            // here moves to the following element or to the end of the array.
            while (parser.nextToken() != JsonToken.END_ARRAY) {
              tmp.add(
                      CodecRegistry.codecFor(Icon.class).decode(parser));
            }
            iconsList = tmp;
          } else {
            parser.skipChildren();
          }
          break;
        default:
          parser.skipChildren();
          break;
      }
    }
    // Arguments follow the constructor's parameter order, not the JSON order, and a field that
    // never appeared arrives as null.
    return new Implementation(
        version,
        description,
        websiteUrl,
        name,
        title,
        iconsList);
  }

  @Override
  public void encode(JsonGenerator gen, Implementation value) throws IOException {
    gen.writeStartObject();
    gen.writeStringProperty("version", value.version());
    if (value.description() != null) {
      gen.writeStringProperty("description", value.description());
    }
    if (value.websiteUrl() != null) {
      gen.writeStringProperty("websiteUrl", value.websiteUrl());
    }
    gen.writeStringProperty("name", value.name());
    if (value.title() != null) {
      gen.writeStringProperty("title", value.title());
    }
    if (value.icons() != null) {
      gen.writeArrayPropertyStart("icons");
      for (var child : value.icons()) {
        // Each icon is written through the registry's Icon codec, which emits one complete object
        // per element.
        CodecRegistry.codecFor(Icon.class).encode(gen, child);
      }
      gen.writeEndArray();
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
