/*
 * Decodes a content block by reading its type field and passing the whole object to the codec for
 * text, image, audio, resource link or embedded resource content. Encoding chooses the codec from
 * the value's runtime class. The object is buffered first because type may come after other
 * fields, and the chosen codec needs to see the object from its start.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.AudioContent;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ContentBlock;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.EmbeddedResource;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ImageContent;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceLink;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.TextContent;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.util.TokenBuffer;

/**
 * Codec for {@link ContentBlock} using discriminator "type".
 */
public class ContentBlockCodec implements Codec<ContentBlock> {

  @Override
  public ContentBlock decode(JsonParser parser) throws IOException {
    // copyCurrentStructure copies from the current START_OBJECT to its matching end. This leaves
    // the caller's parser on that END_OBJECT, as the other decoders do.
    TokenBuffer tb = TokenBuffer.forBuffering(parser, parser.objectReadContext());
    tb.copyCurrentStructure(parser);

    String type = null;
    try (JsonParser tp = tb.asParser()) {
      tp.nextToken(); // onto START_OBJECT
      while (tp.nextToken() != JsonToken.END_OBJECT) {
        String fn = tp.currentName();
        tp.nextToken();
        if ("type".equals(fn)) {
          type = tp.getString();
          // The scan stops at the first type field. For {"text":"hi","type":"text"} it skips "hi"
          // and finds "text".
          break;
        } else {
          tp.skipChildren();
        }
      }
    }

    // A block with no type field fails here before any delegate runs.
    if (type == null) throw new IOException("Missing type discriminator");

    // A second parser replays the buffer from its start, so the delegated codec receives
    // START_OBJECT and every field, wherever the type field appeared.
    try (JsonParser dp = tb.asParser(parser.objectReadContext())) {
      dp.nextToken();
      return switch (type) {
        case "text" ->
            CodecRegistry.<TextContent>codecFor(TextContent.class).decode(dp);

        case "image" ->
            CodecRegistry.<ImageContent>codecFor(ImageContent.class).decode(dp);

        case "audio" ->
            CodecRegistry.<AudioContent>codecFor(AudioContent.class).decode(dp);

        case "resource_link" ->
            CodecRegistry.<ResourceLink>codecFor(ResourceLink.class).decode(dp);

        case "resource" ->
            CodecRegistry.<EmbeddedResource>codecFor(EmbeddedResource.class).decode(dp);

        default -> throw new IOException("Unknown ContentBlock type: " + type);
      };
    }
  }

  @Override
  public void encode(JsonGenerator gen, ContentBlock value) throws IOException {
    if (value instanceof TextContent v) {
      CodecRegistry.<TextContent>codecFor(TextContent.class).encode(gen, v);
    } else if (value instanceof ImageContent v) {
      CodecRegistry.<ImageContent>codecFor(ImageContent.class).encode(gen, v);
    } else if (value instanceof AudioContent v) {
      CodecRegistry.<AudioContent>codecFor(AudioContent.class).encode(gen, v);
    } else if (value instanceof ResourceLink v) {
      CodecRegistry.<ResourceLink>codecFor(ResourceLink.class).encode(gen, v);
    } else if (value instanceof EmbeddedResource v) {
      CodecRegistry.<EmbeddedResource>codecFor(EmbeddedResource.class).encode(gen, v);
    }
  }
}
