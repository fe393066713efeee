/*
 * Decodes and encodes the polymorphic sampling content block, dispatching among text, image,
 * audio, tool_use and tool_result content. decode copies the whole object into a TokenBuffer and
 * scans it once to find the "type" field. It then replays the buffered tokens to the codec
 * registered for the matching subtype. encode chooses the subtype codec by the value's runtime
 * class.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.AudioContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ImageContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SamplingMessageContentBlock;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TextContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolResultContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolUseContent;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.util.TokenBuffer;

public class SamplingMessageContentBlockCodec implements Codec<SamplingMessageContentBlock> {

    /**
     * The parser must be on the block's START_OBJECT. copyCurrentStructure consumes through the
     * matching END_OBJECT, so the outer parser ends there for the caller.
     */
    @Override
    public SamplingMessageContentBlock decode(JsonParser parser) throws IOException {
        // Buffer the whole object so the "type" discriminator can be read before dispatching
        var tb = TokenBuffer.forBuffering(parser, parser.objectReadContext());
        tb.copyCurrentStructure(parser);
        String type = null;
        try (var tp = tb.asParser()) {
            tp.nextToken(); // onto START_OBJECT
            // Only top-level keys are examined, with nested values skipped, and the scan stops at
            // the first "type". For {"text":"hi","type":"text"} the "text" value is skipped,
            // "type" yields "text", and the replay below still hands the subtype codec both
            // fields.
            while (tp.nextToken() != JsonToken.END_OBJECT) {
                String fn = tp.currentName();
                tp.nextToken();
                if ("type".equals(fn)) { type = tp.getString(); break; }
                tp.skipChildren();
            }
        }
        // An object with no top-level "type" key cannot be dispatched and is rejected.
        if (type == null) throw new IOException("Missing type discriminator");
        // The replay parser gets the outer parser's read context, which the first scan did not
        // need because it only reads strings and skips values. Its first nextToken places it on
        // START_OBJECT, the position the subtype decode methods start from.
        try (var dp = tb.asParser(parser.objectReadContext())) {
            dp.nextToken();
            return switch (type) {
                case "text" -> CodecRegistry.codecFor(TextContent.class).decode(dp);
                case "image" -> CodecRegistry.codecFor(ImageContent.class).decode(dp);
                case "audio" -> CodecRegistry.codecFor(AudioContent.class).decode(dp);
                case "tool_use" -> CodecRegistry.codecFor(ToolUseContent.class).decode(dp);
                case "tool_result" -> CodecRegistry.codecFor(ToolResultContent.class).decode(dp);
                // A discriminator outside the five names, such as "resource", fails with an
                // IOException naming it.
                default -> throw new IOException("Unknown SamplingMessageContentBlock type: " + type);
            };
        }
    }

    /**
     * The first matching instanceof picks the subtype codec, which writes the whole object. A
     * value of none of the five classes writes no output.
     */
    @Override
    public void encode(JsonGenerator gen, SamplingMessageContentBlock value) throws IOException {
        if (value instanceof TextContent v) CodecRegistry.codecFor(TextContent.class).encode(gen, v);
        else if (value instanceof ImageContent v) CodecRegistry.codecFor(ImageContent.class).encode(gen, v);
        else if (value instanceof AudioContent v) CodecRegistry.codecFor(AudioContent.class).encode(gen, v);
        else if (value instanceof ToolUseContent v) CodecRegistry.codecFor(ToolUseContent.class).encode(gen, v);
        else if (value instanceof ToolResultContent v) CodecRegistry.codecFor(ToolResultContent.class).encode(gen, v);
    }
}
