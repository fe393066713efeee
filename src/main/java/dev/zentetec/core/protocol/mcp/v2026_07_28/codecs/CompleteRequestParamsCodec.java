/*
 * Streams a completion request's params object to and from JSON. It delegates ref, argument and
 * _meta to the codecs that CodecRegistry returns for their types, and handles the context object
 * inline as a map of JSON trees. decode accepts keys in any order and skips anything unknown or of
 * the wrong shape, while encode emits them in the order ref, argument, context, _meta, whatever
 * order they arrived in. Both sides rely on the Codec contract that a nested decode ends on its
 * own END_OBJECT, which keeps the outer loop aligned on keys.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteRequestParams;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.PromptReference;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.RequestMetaObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Streaming codec for CompleteRequestParams.
 */
public class CompleteRequestParamsCodec implements Codec<CompleteRequestParams> {

    /**
     * Decodes one params object, starting on its START_OBJECT and ending on the matching
     * END_OBJECT. Fields that are absent stay null.
     */
    @Override
    public CompleteRequestParams decode(JsonParser parser) throws IOException {
        PromptReference ref = null;
        CompleteRequestParams.Argument argument = null;
        Map<String, JsonNode> contextMap = null;
        RequestMetaObject _meta = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Advances from the key to its value, so each case below inspects the value's first
            // token.
            parser.nextToken();

            switch (fieldName) {
                case "ref" -> {
                    // The model types ref as PromptReference only, so every ref goes through
                    // that codec.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        ref = CodecRegistry.codecFor(PromptReference.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "argument" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        argument = CodecRegistry.codecFor(CompleteRequestParams.Argument.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "context" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // Each context member is kept as a tree in wire order.
                        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                        // An empty object {} ends this loop at once and gives an empty map, not
                        // null, so encode later writes "context":{}. An absent or non-object
                        // context leaves contextMap null, and the key is then omitted.
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the whole value, nested objects included,
                            // so the next call to nextToken reaches the following key. For
                            // {"a":1,"b":{"c":true}}, the map holds a→1 and then b→{"c":true}.
                            map.put(key, (JsonNode) parser.readValueAsTree());
                        }
                        contextMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        _meta = CodecRegistry.codecFor(RequestMetaObject.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                // Unknown keys are skipped together with any nested content.
                default -> parser.skipChildren();
            }
        }
        return new CompleteRequestParams(ref, argument, contextMap, _meta);
    }

    @Override
    public void encode(JsonGenerator gen, CompleteRequestParams value) throws IOException {
        gen.writeStartObject();
        // ref, argument and _meta are always written; context only when non-null.
        gen.writeName("ref");
        CodecRegistry.codecFor(PromptReference.class).encode(gen, value.ref());
        gen.writeName("argument");
        CodecRegistry.codecFor(CompleteRequestParams.Argument.class).encode(gen, value.argument());
        if (value.context() != null) {
            gen.writeObjectPropertyStart("context");
            // Entries are written in map iteration order, which for a decoded map is the wire
            // order, and each value is written as its own JSON text.
            for (var entry : value.context().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            // Closes the context object before _meta, so that _meta lands at the params level.
            gen.writeEndObject();
        }
        gen.writeName("_meta");
        CodecRegistry.codecFor(RequestMetaObject.class).encode(gen, value._meta());
        gen.writeEndObject();
    }
}
