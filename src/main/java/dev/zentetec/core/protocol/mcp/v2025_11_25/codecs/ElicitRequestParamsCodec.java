/*
 * Decodes elicitation params by buffering the whole object, scanning the copy for mode, and
 * replaying it into the form or URL codec from CodecRegistry. A missing mode selects form, and any
 * other value throws. Encoding picks the codec by the value's runtime class, not by its mode
 * field.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequestFormParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequestURLParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.util.TokenBuffer;

public class ElicitRequestParamsCodec implements Codec<ElicitRequestParams> {

    @Override
    public ElicitRequestParams decode(JsonParser parser) throws IOException {
        // Copying the structure consumes the object from the original parser and leaves it on
        // END_OBJECT, as callers expect. The buffer can be read twice, which is needed because
        // mode may come after other properties.
        TokenBuffer tb = TokenBuffer.forBuffering(parser, parser.objectReadContext());
        tb.copyCurrentStructure(parser);

        String type = null;
        try (var tp = tb.asParser()) {
            tp.nextToken(); // onto START_OBJECT
            while (tp.nextToken() != JsonToken.END_OBJECT) {
                String fn = tp.currentName();
                tp.nextToken();
                if ("mode".equals(fn)) {
                    type = tp.getString();
                    // Once mode is found the rest of the copy is not read; for
                    // {"message":"m","mode":"url"} the scan skips message and stops at mode.
                    break;
                }
                tp.skipChildren();
            }
        }

        if (type == null) type = "form";

        // The replay gets the original read context because the chosen codec reads parts as trees;
        // its first nextToken puts it on START_OBJECT, where that codec expects to start.
        try (var dp = tb.asParser(parser.objectReadContext())) {
            dp.nextToken();
            return switch (type) {
                case "form" -> CodecRegistry.codecFor(ElicitRequestFormParams.class).decode(dp);
                case "url" -> CodecRegistry.codecFor(ElicitRequestURLParams.class).decode(dp);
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
