/*
 * Maps the common result shape between JSON and the Result record. decode sends an object-valued
 * "_meta" to the ResultMetaObject codec from CodecRegistry and reads "resultType" as a string.
 * Every other member becomes a JSON tree in an ordered map. encode writes _meta if set, then
 * resultType, then the kept members, so an input's extra members come back out after resultType.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Result;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResultMetaObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Common result fields: an optional "_meta", a "resultType", and every other member kept in
 * additionalProperties.
 */
public class ResultCodec implements Codec<Result> {

    @Override
    public Result decode(JsonParser parser) throws IOException {
        // Each stays null unless its member appears.
        ResultMetaObject _meta = null;
        String resultType = null;
        Map<String, JsonNode> additionalProperties = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "_meta" -> {
                    // The meta codec expects START_OBJECT, so a JSON null or any non-object value
                    // is skipped and _meta stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        _meta = CodecRegistry.codecFor(ResultMetaObject.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "resultType" -> {
                    resultType = parser.getString();
                }
                default -> {
                    // The map is created only on the first extra member, so an object without
                    // extras yields null.
                    if (additionalProperties == null) additionalProperties = new LinkedHashMap<>();
                    // The tree read consumes the whole value. A duplicate name overwrites the
                    // earlier tree but keeps its original position in the map.
                    additionalProperties.put(fieldName, parser.readValueAsTree());
                }
            }
        }
        return new Result(_meta, resultType, additionalProperties);
    }

    @Override
    public void encode(JsonGenerator gen, Result value) throws IOException {
        gen.writeStartObject();
        if (value._meta() != null) {
            gen.writeName("_meta");
            CodecRegistry.codecFor(ResultMetaObject.class).encode(gen, value._meta());
        }
        // resultType is written even when it is null.
        gen.writeStringProperty("resultType", value.resultType());
        if (value.additionalProperties() != null) {
            // Extra members are written at the top level after resultType, in their input order.
            for (Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
                gen.writeName(entry.getKey());
                // Inserts the tree's serialized JSON text unchanged.
                gen.writeRawValue(entry.getValue().toString());
            }
        }
        gen.writeEndObject();
    }
}
