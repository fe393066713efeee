/*
 * Decodes elicitation params by first finding the top-level "mode" value and then handing the
 * object to the form or URL codec from CodecRegistry. encode instead dispatches on the value's
 * runtime subtype. The object is replayed from one buffer twice: once to scan and once for the
 * chosen codec.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitRequestFormParams;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitRequestParams;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitRequestURLParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.util.TokenBuffer;

public class ElicitRequestParamsCodec implements Codec<ElicitRequestParams> {

    @Override
    public ElicitRequestParams decode(JsonParser parser) throws IOException {
        String type = null;
        // Buffer the object so the "mode" discriminator can be read before delegating
        TokenBuffer tb = TokenBuffer.forBuffering(parser, parser.objectReadContext());
        // Copying consumes the object from the caller's parser and leaves it on END_OBJECT, so the
        // enclosing decode loop resumes at the next property.
        tb.copyCurrentStructure(parser);
        try (JsonParser tp = tb.asParser()) {
            tp.nextToken(); // onto START_OBJECT
            while (tp.nextToken() != JsonToken.END_OBJECT) {
                String fn = tp.currentName();
                tp.nextToken();
                if ("mode".equals(fn)) {
                    type = tp.getString();
                    break;
                }
                // Skipping nested values means only a top-level "mode" counts.
                // {"requestedSchema":{"mode":"x"}} has none and so decodes as a form.
                tp.skipChildren();
            }
        }
        if (type == null) {
            // Without "mode" the params are the form variant, since mode is optional for form.
            type = "form";
        }
        // The replay gets the caller's read context for tree reads in the delegated codec. It is
        // advanced onto START_OBJECT, where the form and URL codecs start.
        try (JsonParser dp = tb.asParser(parser.objectReadContext())) {
            dp.nextToken();
            return switch (type) {
                case "form" -> CodecRegistry.codecFor(ElicitRequestFormParams.class).decode(dp);
                case "url" -> CodecRegistry.codecFor(ElicitRequestURLParams.class).decode(dp);
                // A mode other than "form" or "url", such as "foo", fails decoding.
                default -> throw new IOException("Unknown ElicitRequestParams type: " + type);
            };
        }
    }

    @Override
    public void encode(JsonGenerator gen, ElicitRequestParams value) throws IOException {
        if (value instanceof ElicitRequestFormParams v) {
            CodecRegistry.codecFor(ElicitRequestFormParams.class).encode(gen, v);
        } else if (value instanceof ElicitRequestURLParams v) {
            CodecRegistry.codecFor(ElicitRequestURLParams.class).encode(gen, v);
        }
    }

}
