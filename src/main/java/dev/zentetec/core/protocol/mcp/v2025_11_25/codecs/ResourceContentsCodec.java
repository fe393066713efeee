/*
 * Decodes a resource-contents JSON object into its text or blob variant, and encodes either
 * variant back. The field work is handed to the variant codecs found in CodecRegistry. Decoding
 * first buffers the whole object and scans its top-level property names. It then replays the
 * buffer into the chosen codec, so the deciding property may appear anywhere in the object.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.BlobResourceContents;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceContents;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TextResourceContents;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.util.TokenBuffer;

// Union decoder: peeks at the `text` field (TextResourceContents) vs `blob` field
// (BlobResourceContents) to choose the right variant.
public class ResourceContentsCodec implements Codec<ResourceContents> {

    /**
     * Expects the parser on the object's START_OBJECT. copyCurrentStructure consumes up to the
     * matching END_OBJECT, which leaves the caller's parser where the other codecs leave it. If
     * both properties are present, text wins. An object with neither, such as {}, fails with
     * IOException.
     */
    @Override
    public ResourceContents decode(JsonParser parser) throws IOException {
        TokenBuffer tb = TokenBuffer.forBuffering(parser, parser.objectReadContext());
        tb.copyCurrentStructure(parser);
        boolean hastext = false;
        boolean hasblob = false;
        try (JsonParser tp = tb.asParser()) {
            // Move onto START_OBJECT so the loop walks property/value pairs
            tp.nextToken();
            // Only top-level names count, because skipChildren jumps over nested values;
            // {"uri":"a","blob":"..."} sets just hasblob.
            while (tp.nextToken() != JsonToken.END_OBJECT) {
                String fn = tp.currentName();
                tp.nextToken();
                if ("text".equals(fn)) hastext = true;
                if ("blob".equals(fn)) hasblob = true;
                tp.skipChildren();
            }
        }
        // Replayed with the caller's read context, unlike the scan parser, so the variant codec
        // can build trees from it. nextToken puts it on START_OBJECT, the position the variant's
        // decode expects.
        try (JsonParser dp = tb.asParser(parser.objectReadContext())) {
            dp.nextToken();
            if (hastext) {
                return CodecRegistry.codecFor(TextResourceContents.class).decode(dp);
            } else if (hasblob) {
                return CodecRegistry.codecFor(BlobResourceContents.class).decode(dp);
            } else {
                throw new IOException("Cannot determine ResourceContents variant");
            }
        }
    }

    @Override
    public void encode(JsonGenerator gen, ResourceContents value) throws IOException {
        if (value instanceof TextResourceContents textContents) {
            CodecRegistry.codecFor(TextResourceContents.class).encode(gen, textContents);
        } else if (value instanceof BlobResourceContents blobContents) {
            CodecRegistry.codecFor(BlobResourceContents.class).encode(gen, blobContents);
        }
    }
}
