package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.AudioContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ContentBlock;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.EmbeddedResource;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ImageContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceLink;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TextContent;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.util.TokenBuffer;

/**
 * Codec for the {@link ContentBlock} discriminated union. Buffers the JSON value into a {@link
 * TokenBuffer}, peeks the {@code type} field with one parser over the buffer, then dispatches to the
 * leaf record's codec via a fresh parser on the same buffer.
 */
public class ContentBlockCodec implements Codec<ContentBlock> {

    @Override
    public ContentBlock decode(JsonParser parser) throws IOException {
        // Copies the whole value into a buffer because "type" may come after other members and the
        // source parser cannot be rewound. After the copy, the source parser sits on the value's
        // END_OBJECT, which is where callers expect a decode to leave it.
        TokenBuffer tokenBuffer = TokenBuffer.forBuffering(parser, parser.objectReadContext());
        tokenBuffer.copyCurrentStructure(parser);

        // Peek the discriminator using a non-destructive parser on the buffer.
        String type = null;
        try (var p = tokenBuffer.asParser()) {
            p.nextToken(); // onto START_OBJECT
            while (p.nextToken() != JsonToken.END_OBJECT) {
                String name = p.currentName();
                p.nextToken();
                // Only the first "type" member counts, and scanning stops there.
                if ("type".equals(name)) {
                    type = p.getString();
                    break;
                }
                // Skips the nested values of members that come before "type", so the scan stays at
                // this object's top level.
                p.skipChildren();
            }
        }
        // A missing "type", or one whose value is JSON null, fails the decode instead of picking a
        // variant.
        if (type == null) throw new IOException("Missing type discriminator");

        try (var p = tokenBuffer.asParser(parser.objectReadContext())) {
            // A fresh buffer parser starts before the first token. Leaf codecs expect to start on
            // START_OBJECT.
            p.nextToken(); // advance to the START_OBJECT token
            return switch (type) {
                case "text" -> CodecRegistry.codecFor(TextContent.class).decode(p);
                case "image" -> CodecRegistry.codecFor(ImageContent.class).decode(p);
                case "audio" -> CodecRegistry.codecFor(AudioContent.class).decode(p);
                case "resource_link" ->
                    CodecRegistry.codecFor(ResourceLink.class).decode(p);
                case "resource" ->
                    CodecRegistry.codecFor(EmbeddedResource.class).decode(p);
                // Unrecognised discriminators are rejected rather than decoded as a default
                // variant.
                default -> throw new IOException("Unknown ContentBlock type: " + type);
            };
        }
    }

    @Override
    public void encode(JsonGenerator gen, ContentBlock value) throws IOException {
        // Delegates to the leaf codec for the concrete block type.
        if (value instanceof TextContent t) {
            CodecRegistry.codecFor(TextContent.class).encode(gen, t);
        } else if (value instanceof ImageContent i) {
            CodecRegistry.codecFor(ImageContent.class).encode(gen, i);
        } else if (value instanceof AudioContent a) {
            CodecRegistry.codecFor(AudioContent.class).encode(gen, a);
        } else if (value instanceof ResourceLink r) {
            CodecRegistry.codecFor(ResourceLink.class).encode(gen, r);
        } else if (value instanceof EmbeddedResource ee) {
            CodecRegistry.codecFor(EmbeddedResource.class).encode(gen, ee);
        }
    }
}
