/*
 * Converts the shared request params object to and from RequestParams. decode scans the object
 * once and keeps only _meta, copying its members into an ordered map of raw trees. encode rebuilds
 * the object from that map alone, which makes decode followed by encode lossy for any other key.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.RequestParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for the common {@link RequestParams}, which carry only an optional _meta map. Any other
 * field is skipped on decode and is not kept.
 */
public class RequestParamsCodec implements Codec<RequestParams> {

    @Override
    public RequestParams decode(JsonParser parser) throws IOException {
        Map<String, JsonNode> _metaMap = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "_meta" -> {
                    // Only an object under _meta is copied. Any other kind, such as an array, is
                    // skipped whole and gives a null map.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            // readValueAsTree takes the complete value, nested or not, leaving the
                            // parser ready for the next member name.
                            map.put(key, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                // Example: {"cursor":"abc"} decodes with _meta null and re-encodes as {}, so
                // cursor is lost here.
                default -> parser.skipChildren();
            }
        }
        return new RequestParams(_metaMap);
    }

    @Override
    public void encode(JsonGenerator gen, RequestParams value) throws IOException {
        gen.writeStartObject();
        // _meta is left out when null, so an empty params encodes as {}.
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
