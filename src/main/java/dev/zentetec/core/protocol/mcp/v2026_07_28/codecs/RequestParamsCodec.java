/*
 * Converts request params between JSON and RequestParams, keeping only "_meta". decode expects the
 * parser on the object's START_OBJECT and passes an object-valued "_meta" to the RequestMetaObject
 * codec from CodecRegistry. It skips all other members. encode writes "_meta" back through the
 * same codec only when it is set.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.RequestMetaObject;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.RequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Reads and writes request params that hold only an optional _meta. Other members are
 * skipped.
 */
public class RequestParamsCodec implements Codec<RequestParams> {

    @Override
    public RequestParams decode(JsonParser parser) throws IOException {
        RequestMetaObject _meta = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // The second nextToken puts the parser on the value, which is what the token check and
            // skipChildren need.
            parser.nextToken();

            switch (fieldName) {
                case "_meta" -> {
                    // Only an object reaches the meta codec. An explicit null or any scalar for
                    // "_meta" is skipped, leaving _meta null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        _meta = CodecRegistry.codecFor(RequestMetaObject.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                // Members other than "_meta" are discarded, so encoding a decoded value never
                // brings them back.
                default -> parser.skipChildren();
            }
        }
        return new RequestParams(_meta);
    }

    @Override
    public void encode(JsonGenerator gen, RequestParams value) throws IOException {
        gen.writeStartObject();
        // A null _meta writes {}.
        if (value._meta() != null) {
            // The name is written first, and the registry codec then supplies the single value
            // that follows it.
            gen.writeName("_meta");
            CodecRegistry.codecFor(RequestMetaObject.class).encode(gen, value._meta());
        }
        gen.writeEndObject();
    }
}
