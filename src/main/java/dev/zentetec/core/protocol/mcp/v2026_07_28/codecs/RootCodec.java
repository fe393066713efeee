/*
 * Converts a Root between its JSON object form and the record, reading fields by name from a
 * streaming parser and writing them back through a generator. Decode expects the parser on the
 * object's opening brace and returns with it on the matching closing brace, so a caller can keep
 * reading the enclosing document. Unknown fields are skipped, and _meta keeps each entry as an
 * untouched JSON tree in document order. Encode writes uri every time and leaves out name and
 * _meta when they are null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Root;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for {@link Root}.
 */
public class RootCodec implements Codec<Root> {

    /**
     * Fields may arrive in any order, and a repeated field overwrites the earlier value, so
     * {"name":"a","name":"b"} gives name "b"; fields that never appear stay null and reach the
     * Root constructor as null.
     */
    @Override
    public Root decode(JsonParser parser) throws IOException {
        String uri = null;
        String name = null;
        Map<String, JsonNode> _metaMap = null;

        // Each pass reads a field name and then steps onto its value; the loop can stop on this
        // object's END_OBJECT because every branch leaves the parser on the last token of the
        // value it handled.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken(); // advance to value

            switch (fieldName) {
                case "uri" -> uri = parser.getString();
                case "name" -> name = parser.getString();
                case "_meta" -> {
                    // _meta is read only when its value is an object; a null or any other value is
                    // skipped and leaves _metaMap as it was, so {"_meta":null} decodes to a null
                    // map.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // LinkedHashMap keeps entries in document order, which encode replays; a
                        // repeated key keeps its first position but takes the last value.
                        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String _k = parser.currentName();
                            parser.nextToken(); // advance to value
                            // readValueAsTree consumes the whole value, nested or scalar, and
                            // leaves the parser on its last token, so the inner loop's nextToken
                            // lands on the next key or the closing brace.
                            map.put(_k, parser.readValueAsTree());
                        }
                        _metaMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                // skipChildren passes over a whole nested object or array and does nothing for a
                // scalar, so both kinds of unknown field are dropped: {"uri":"u","x":[1,2]} keeps
                // only uri.
                default -> parser.skipChildren();
            }
        }

        return new Root(
                uri,
                name,
                _metaMap);
    }

    /**
     * Writes a complete object, so the generator must be where a value is allowed, such as at the
     * top level or right after a property name.
     */
    @Override
    public void encode(JsonGenerator gen, Root value) throws IOException {
        gen.writeStartObject();
        gen.writeStringProperty("uri", value.uri());
        if (value.name() != null)
            gen.writeStringProperty("name", value.name());
        // Each _meta node is written from its toString text as raw JSON with no further escaping,
        // and an empty map still yields "_meta":{}.
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (java.util.Map.Entry<String, JsonNode> _metaEntry : value._meta().entrySet()) {
                gen.writeName(_metaEntry.getKey());
                gen.writeRawValue(_metaEntry.getValue().toString());
            }
            gen.writeEndObject();
        }

        gen.writeEndObject();
    }

    // ── Helpers ────────────────────────────────────────────────────

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL)
            return null;
        if (type == String.class)
            return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class)
            return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class)
            return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class)
            return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class)
            return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    @SuppressWarnings("unchecked")
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
        	gen.writeNull();
        	return;
        }
        switch (value) {
        	case String s -> {
        		gen.writeString(s);
        		return;
        	}
        	case Boolean b -> {
        		gen.writeBoolean((boolean) b);
        		return;
        	}
        	case Long l -> {
        		gen.writeNumber((long) l);
        		return;
        	}
        	case Double d -> {
        		gen.writeNumber((double) d);
        		return;
        	}
        	case JsonNode n -> {
        		gen.writeRawValue(n.toString());
        		return;
        	}
        	default -> {
        		gen.writeString(value.toString());
        		return;
        	}
        }
    }
}
