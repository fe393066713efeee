/*
 * Converts the shared result object to and from Result. decode splits the keys in one pass: _meta
 * goes into its own ordered map of trees, and every other name goes with its raw tree into
 * additionalProperties. encode writes _meta first and then the extras as top-level names. A round
 * trip keeps all keys but moves _meta to the front.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Result;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for the common {@link Result}. _meta is kept apart and every other key is kept in
 * additionalProperties, so it survives a decode and encode round trip.
 */
public class ResultCodec implements Codec<Result> {

    @Override
    public Result decode(JsonParser parser) throws IOException {
        Map<String, JsonNode> _metaMap = null;
        Map<String, JsonNode> additionalProperties = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "_meta" -> {
                    // A non-object _meta is skipped rather than kept as an extra, so it is dropped
                    // on a round trip.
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
                default -> {
                    // Created lazily, so decoding {} gives null for both maps.
                    if (additionalProperties == null) {
                        additionalProperties = new LinkedHashMap<>();
                    }
                    // Example: {"content":[],"isError":false} stores both names here in input
                    // order. A repeated name keeps its first position and its last tree.
                    additionalProperties.put(fieldName, parser.readValueAsTree());
                }
            }
        }
        return new Result(_metaMap, additionalProperties);
    }

    /**
     * Writes _meta first, then the extra keys flat at the top level.
     */
    @Override
    public void encode(JsonGenerator gen, Result value) throws IOException {
        gen.writeStartObject();
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        // Example: decoding {"content":[],"_meta":{"k":1}} and encoding again gives
        // {"_meta":{"k":1},"content":[]}.
        if (value.additionalProperties() != null) {
            for (Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }
}
