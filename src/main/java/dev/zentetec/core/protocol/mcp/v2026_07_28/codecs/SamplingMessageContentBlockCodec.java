/*
 * Reads and writes the content block union by dispatching on its variant: text, image, audio, tool
 * use or tool result. Decoding copies the whole object into a buffer, scans the copy for the type
 * field, then replays the buffer into the matching variant codec from CodecRegistry, so the type
 * field may appear anywhere among the properties. Encoding needs no buffer and picks the variant
 * codec by the value's runtime class.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.AudioContent;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ImageContent;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SamplingMessageContentBlock;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.TextContent;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolResultContent;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolUseContent;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.util.TokenBuffer;

/**
 * Codec for {@link SamplingMessageContentBlock}.
 */
public class SamplingMessageContentBlockCodec implements Codec<SamplingMessageContentBlock> {

    /**
     * On entry the parser must sit on the block's START_OBJECT.
     */
    @Override
    public SamplingMessageContentBlock decode(JsonParser parser) throws IOException {
        // Buffer the data to find the type discriminator
        TokenBuffer tb = TokenBuffer.forBuffering(parser, parser.objectReadContext());
        // copyCurrentStructure copies from that START_OBJECT through its matching END_OBJECT and
        // leaves the original parser on that END_OBJECT, which is where a caller expects a nested
        // decode to stop.
        tb.copyCurrentStructure(parser);

        // Read the type discriminator
        String type = null;
        // This first parser only looks for the discriminator: for {"text":"hi","type":"text"} it
        // skips the text value, reads type as "text" and breaks early; with no type field the scan
        // reaches END_OBJECT and type stays null.
        try (JsonParser tp = tb.asParser()) {
            tp.nextToken(); // onto START_OBJECT
            while (tp.nextToken() != JsonToken.END_OBJECT) {
                String fn = tp.currentName(); tp.nextToken();
                if ("type".equals(fn)) { type = tp.getString(); break; }
                tp.skipChildren();
            }
        }
        if (type == null) throw new IOException("Missing type discriminator");

        // Re-parse with the correct subtype
        try (JsonParser dp = tb.asParser(parser.objectReadContext())) {
            // A second parser over the same buffer starts from the beginning, and this nextToken
            // puts it on START_OBJECT, where the variant codecs begin reading; it carries the
            // caller's read context into them.
            dp.nextToken();
            // Matching is exact and case-sensitive, so a type such as "Text" raises an IOException
            // that names it.
            return switch (type) {
                case "text" -> CodecRegistry.codecFor(TextContent.class).decode(dp);
                case "image" -> CodecRegistry.codecFor(ImageContent.class).decode(dp);
                case "audio" -> CodecRegistry.codecFor(AudioContent.class).decode(dp);
                case "tool_use" -> CodecRegistry.codecFor(ToolUseContent.class).decode(dp);
                case "tool_result" -> CodecRegistry.codecFor(ToolResultContent.class).decode(dp);
                default -> throw new IOException("Unknown SamplingMessageContentBlock type: " + type);
            };
        }
    }

    /**
     * Each branch passes the generator, positioned wherever the caller left it, to the variant
     * codec, which writes the whole object.
     */
    @Override
    public void encode(JsonGenerator gen, SamplingMessageContentBlock value) throws IOException {
        // Delegate to the codec of the concrete subtype
        if (value instanceof TextContent x) {
            CodecRegistry.codecFor(TextContent.class).encode(gen, x);
        } else if (value instanceof ImageContent x) {
            CodecRegistry.codecFor(ImageContent.class).encode(gen, x);
        } else if (value instanceof AudioContent x) {
            CodecRegistry.codecFor(AudioContent.class).encode(gen, x);
        } else if (value instanceof ToolUseContent x) {
            CodecRegistry.codecFor(ToolUseContent.class).encode(gen, x);
        } else if (value instanceof ToolResultContent x) {
            CodecRegistry.codecFor(ToolResultContent.class).encode(gen, x);
        }
    }
}
