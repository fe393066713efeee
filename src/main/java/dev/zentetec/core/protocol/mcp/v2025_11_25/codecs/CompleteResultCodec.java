/*
 * Converts a completion result object to and from CompleteResult. decode sends completion to the
 * Completion codec from CodecRegistry, copies the members of _meta into an ordered map of trees,
 * and stores every other key with its raw tree in additionalProperties. encode writes completion,
 * then _meta, then the extras, so a round trip keeps unknown keys but not their original position.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CompleteResult;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link CompleteResult}. Unknown fields are kept in additionalProperties, so they
 * survive a decode and encode round trip.
 */
public class CompleteResultCodec implements Codec<CompleteResult> {

    @Override
    public CompleteResult decode(JsonParser parser) throws IOException {
        CompleteResult.Completion completion = null;
        Map<String, JsonNode> _metaMap = null;
        Map<String, JsonNode> additionalProperties = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "completion" -> {
                    // A non-object completion is skipped whole and leaves completion null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        completion = CodecRegistry.codecFor(CompleteResult.Completion.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // Each _meta member is stored under its name as a raw tree, in arrival
                            // order; a repeated name keeps the last value.
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> {
                    // Created lazily, so a result with no unknown fields keeps it null.
                    if (additionalProperties == null) {
                        additionalProperties = new LinkedHashMap<>();
                    }
                    // For example, {"completion":{...},"hasMore":true} stores hasMore=true here.
                    // The names completion and _meta never reach this map, even when their values
                    // are skipped as the wrong kind.
                    additionalProperties.put(fieldName, parser.readValueAsTree());
                }
            }
        }
        return new CompleteResult(completion, _metaMap, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, CompleteResult value) throws IOException {
        gen.writeStartObject();
        // completion is required and always written; _meta only when non-null.
        gen.writeName("completion");
        CodecRegistry.codecFor(CompleteResult.Completion.class).encode(gen, value.completion());
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        // Reordering example: input {"x":1,"completion":{...}} re-encodes with completion first
        // and x last, because the extras always follow the known fields.
        if (value.additionalProperties() != null) {
            // Extras are written as top-level names after the known fields.
            for (Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                // Written from the tree's own JSON text, so an extra of any JSON kind comes back
                // with the same structure it had on decode.
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }
}
