/*
 * Converts a prompt message between a JSON object and its record of role and content. The role
 * travels as a string: decode maps it to Role through fromValue, and encode maps it back through
 * getValue. The content object is decoded and encoded by the codec that CodecRegistry returns for
 * ContentBlock, so the content's JSON shape is set by that codec.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ContentBlock;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PromptMessage;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Role;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class PromptMessageCodec implements Codec<PromptMessage> {

  @Override
  public PromptMessage decode(JsonParser parser) throws IOException {
    // Both stay null if their field is absent from the input.
    Role role = null;
    ContentBlock content = null;

    // The parser must sit on START_OBJECT. Each pass reads a field name, advances to its value and
    // consumes it, ending on this object's END_OBJECT.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.currentName();
      parser.nextToken(); // move to value
      switch (fieldName) {
        case "role" -> {
          role = Role.fromValue(parser.getString());
        }
        case "content" -> {
          // Only an object is passed to the ContentBlock codec. Non-object content is skipped,
          // which leaves content null.
          if (parser.currentToken() == JsonToken.START_OBJECT) {
            content = CodecRegistry.codecFor(ContentBlock.class).decode(parser);
          } else {
          parser.skipChildren();
          }
        }
        default -> {
          // Unknown fields are skipped whole so the next token read is a field name.
          parser.skipChildren();
        }
      }
    }

    return new PromptMessage(role, content);
  }

  @Override
  public void encode(JsonGenerator gen, PromptMessage value) throws IOException {
    gen.writeStartObject();
    gen.writeStringProperty("role", value.role().getValue());
    // content is written unconditionally, with the ContentBlock codec producing its value right
    // after the name.
    gen.writeName("content");
    CodecRegistry.codecFor(ContentBlock.class).encode(gen, value.content());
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
   * Chooses the JSON token from the runtime type. An unlisted type is written as its toString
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
