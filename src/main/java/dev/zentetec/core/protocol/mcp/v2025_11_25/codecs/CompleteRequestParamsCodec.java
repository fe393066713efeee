/*
 * Converts a completion request's params object to and from CompleteRequestParams. decode hands
 * ref and argument to the codecs that CodecRegistry.codecFor returns for PromptReference and
 * Argument, and copies the members of context and _meta into insertion-ordered maps of raw trees.
 * encode reverses this in the order ref, argument, context, _meta. A value of the wrong JSON kind
 * under a known key is skipped and leaves that field null.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CompleteRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PromptReference;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Reads and writes the params of a completion request: ref, argument, context and _meta. Any other
 * field is skipped on decode and is not kept.
 */
public class CompleteRequestParamsCodec implements Codec<CompleteRequestParams> {

    @Override
    public CompleteRequestParams decode(JsonParser parser) throws IOException {
        PromptReference ref = null;
        CompleteRequestParams.Argument argument = null;
        Map<String, JsonNode> contextMap = null;
        Map<String, JsonNode> _metaMap = null;
        // Each case must leave the parser on the last token of its value, so that the next
        // nextToken lands on the following name. A repeated key replaces the earlier value; two
        // _meta objects, for example, keep only the second map.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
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
                    // Kept as the context object's members, e.g. "arguments", each as a raw tree.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // LinkedHashMap keeps the incoming member order for encode. A repeated
                        // member keeps its first position but its last value, so {"a":1,"a":2}
                        // gives a=2.
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree consumes the whole member value and leaves the
                            // parser on its last token, so the inner loop's nextToken reaches the
                            // next name or the closing END_OBJECT.
                            map.put(key, parser.readValueAsTree());
                        }
                        contextMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    // Same member copying as context. A non-object _meta, such as a string, is
                    // skipped and leaves the map null, so it does not come back on encode.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> parser.skipChildren();
            }
        }
        return new CompleteRequestParams(ref, argument, contextMap, _metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, CompleteRequestParams value) throws IOException {
        gen.writeStartObject();
        // ref and argument are required and always written; context and _meta only when non-null.
        gen.writeName("ref");
        CodecRegistry.codecFor(PromptReference.class).encode(gen, value.ref());
        gen.writeName("argument");
        CodecRegistry.codecFor(CompleteRequestParams.Argument.class).encode(gen, value.argument());
        if (value.context() != null) {
            // writeObjectPropertyStart writes the name and opens the object in one call. Each
            // member is then written raw from its tree's JSON text, in the order decode stored
            // them.
            gen.writeObjectPropertyStart("context");
            for (Map.Entry<String, JsonNode> entry : value.context().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        // An empty map is non-null and encodes as "_meta":{}, while a null map leaves the key out
        // entirely.
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }
}
