package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.BlobResourceContents;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceContents;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.TextResourceContents;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.util.TokenBuffer;

/**
 * ResourceContents - MCP v2026-07-28 Codec
 */
public class ResourceContentsCodec implements Codec<ResourceContents> {
    /**
     * Decode polymorphic DTO by sniffing required discriminator fields.
     */
    @Override
    public ResourceContents decode(JsonParser parser) throws IOException {
        // Buffer object tokens for deterministic variant probing.
        TokenBuffer tb = TokenBuffer.forBuffering(parser, parser.objectReadContext());
        // Copies the whole current object so it can be read twice: once to probe keys and once to
        // decode. The original parser is left past the object.
        tb.copyCurrentStructure(parser);

        boolean hastext = false;
        boolean hasblob = false;

        // Sniff required keys without materializing a middle-layer DTO.
        try (var tp = tb.asParser()) {
            tp.nextToken(); // onto START_OBJECT
        // Read members until the object ends.
        while (tp.nextToken() != JsonToken.END_OBJECT) {
                String fn = tp.currentName();
                tp.nextToken();
                // Variant checks ignore field order and unknown fields.
        if ("text".equals(fn))
                    hastext = true;
        // Variant checks ignore field order and unknown fields.
        if ("blob".equals(fn))
                    hasblob = true;
                // Skipping nested values keeps keys inside nested objects from counting as
                // top-level discriminators.
                tp.skipChildren();
            }
        }

        try (var dp = tb.asParser(parser.objectReadContext())) {
            // Positions the replay parser on START_OBJECT, where the variant codecs start reading.
            dp.nextToken();
            // When both "text" and "blob" are present, the text variant wins.
            if (hastext)
                return CodecRegistry.codecFor(TextResourceContents.class).decode(dp);
            if (hasblob)
                return CodecRegistry.codecFor(BlobResourceContents.class).decode(dp);
        }

        // Reached only when neither key exists at the top level.
        throw new IOException("Cannot determine ResourceContents variant");
    }

    /**
     * Encode the active polymorphic variant payload.
     */
    @Override
    public void encode(JsonGenerator gen, ResourceContents value) throws IOException {
        // Encode the active variant body.
        if (value instanceof TextResourceContents) {
            // Only these two variants are written. Any other ResourceContents subtype produces no
            // output.
            TextResourceContents v = (TextResourceContents) value;
            CodecRegistry.codecFor(TextResourceContents.class).encode(gen, v);
        } else if (value instanceof BlobResourceContents) {
            BlobResourceContents v = (BlobResourceContents) value;
            CodecRegistry.codecFor(BlobResourceContents.class).encode(gen, v);
        }
    }
}
