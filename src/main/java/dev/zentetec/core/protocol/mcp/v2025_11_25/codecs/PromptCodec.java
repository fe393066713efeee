/*
 * Converts a prompt between a JSON object and its record, including its argument list, icon list
 * and free-form _meta map. decode reads fields in any order and hands each array element to the
 * codec that CodecRegistry returns for PromptArgument or Icon. It relies on that codec to consume
 * exactly one object. encode reverses this: it writes optional fields only when non-null and looks
 * up the same element codecs. Description and title pass through decodeValue so a JSON null
 * becomes null.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Icon;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Prompt;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PromptArgument;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class PromptCodec implements Codec<Prompt> {

  @Override
  public Prompt decode(JsonParser parser) throws IOException {
    // All locals start null, so any field absent from the input, the lists included, reaches the
    // record as null.
    String description = null;
    List<PromptArgument> argumentsList = null;
    Map<String, JsonNode> _metaMap = null;
    String name = null;
    String title = null;
    List<Icon> iconsList = null;

    // The parser must be on START_OBJECT. Every case consumes its whole value, so the next
    // nextToken returns a field name or the closing END_OBJECT.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken(); // move to value
      switch (fieldName) {
        case "description" -> {
          description = decodeValue(parser, String.class);
        }
        case "arguments" -> {
          // A non-array value is skipped and leaves argumentsList null. A null list therefore
          // means the field was absent or not an array, while an empty list means the input held
          // an empty array.
          if (parser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<PromptArgument> list = new ArrayList<>();
        // nextToken steps onto an element's START_OBJECT before the element codec runs. That codec
        // stops on the element's END_OBJECT, so the next nextToken yields the next element or
        // END_ARRAY. For two arguments the loop body runs twice.
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          list.add(CodecRegistry.codecFor(PromptArgument.class).decode(parser));
        }
        argumentsList = list;
        } else {
            parser.skipChildren();
        }
        }
        case "_meta" -> {
        if (parser.currentToken() == JsonToken.START_OBJECT) {
        // Each value is read as a whole tree, and the LinkedHashMap keeps key order, so nested
        // structures under _meta keep their shape and order.
        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
          String key = parser.currentName();
          parser.nextToken();
          map.put(key, parser.readValueAsTree());
        }
        _metaMap = map;
        } else {
            parser.skipChildren();
        }
        }
        case "name" -> {
          // name is read straight from the token, unlike description and title, which go through
          // decodeValue.
          name = parser.getString();
        }
        case "title" -> {
          title = decodeValue(parser, String.class);
        }
        case "icons" -> {
          if (parser.currentToken() == JsonToken.START_ARRAY) {
        // Uses the same element loop as arguments, with the codec CodecRegistry holds for Icon.
        ArrayList<Icon> list = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          list.add(CodecRegistry.codecFor(Icon.class).decode(parser));
        }
        iconsList = list;
        } else {
            parser.skipChildren();
        }
        }
        default -> {
          parser.skipChildren();
        }
      }
    }

    return new Prompt(description, argumentsList, _metaMap, name, title, iconsList);
  }

  @Override
  public void encode(JsonGenerator gen, Prompt value) throws IOException {
    gen.writeStartObject();
    if (value.description() != null) {
      gen.writeStringProperty("description", value.description());
    }
    if (value.arguments() != null) {
      // The registry's PromptArgument codec writes its own braces, so the array holds one object
      // per item, in list order.
      gen.writeArrayPropertyStart("arguments");
      for (var item : value.arguments()) {
        CodecRegistry.codecFor(PromptArgument.class).encode(gen, item);
      }
      gen.writeEndArray();
    }
    if (value._meta() != null) {
      gen.writeObjectPropertyStart("_meta");
      for (var entry : value._meta().entrySet()) {
        gen.writeName(entry.getKey());
        // The node's toString text is inserted directly as the JSON value.
        gen.writeRawValue(entry.getValue().toString());
      }
      gen.writeEndObject();
    }
    // name is written whether or not it is set, while every other property of the prompt is
    // conditional.
    gen.writeStringProperty("name", value.name());
    if (value.title() != null) {
      gen.writeStringProperty("title", value.title());
    }
    if (value.icons() != null) {
      gen.writeArrayPropertyStart("icons");
      for (var item : value.icons()) {
        CodecRegistry.codecFor(Icon.class).encode(gen, item);
      }
      gen.writeEndArray();
    }
    gen.writeEndObject();
  }

  /**
   * Returns null for a JSON null token, otherwise reads the requested scalar type. Anything else
   * is read as a JsonNode tree.
   */
  private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
    if (parser.currentToken() == JsonToken.VALUE_NULL) {
      return null;
    }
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

  /**
   * Maps a value's runtime type to a JSON token. Unlisted types are written as their toString
   * string.
   */
  protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
    if (value == null) {
      gen.writeNull();
    } else if (value instanceof String s) {
      gen.writeString(s);
    } else if (value instanceof Boolean b) {
      gen.writeBoolean(b);
    } else if (value instanceof Long l) {
      gen.writeNumber(l);
    } else if (value instanceof Double d) {
      gen.writeNumber(d);
    } else if (value instanceof JsonNode n) {
      gen.writeRawValue(n.toString());
    } else {
      gen.writeString(value.toString());
    }
  }
}
