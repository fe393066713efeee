package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.InputResponses;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Every property is captured as a raw tree under its own name; no field is handled specially.
 */
public class InputResponsesCodec implements Codec<InputResponses> {

	@Override
	public InputResponses decode(JsonParser parser) throws IOException {
		java.util.Map<String, JsonNode> additionalProperties = null;
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = parser.currentName();
			parser.nextToken();
			switch (fieldName) {
				default -> {
					// Left null until the first property, so {} decodes to a null map; encoding
					// null writes {} again.
					if (additionalProperties == null) {
						additionalProperties = new java.util.LinkedHashMap<>();
					}
					// For a duplicated key the last value wins, at the position of the first
					// occurrence.
					additionalProperties.put(fieldName, parser.readValueAsTree());
				}
			}
		}
		return new InputResponses(additionalProperties);
	}

	@Override
	public void encode(JsonGenerator gen, InputResponses value) throws IOException {
		gen.writeStartObject();
		if (value.additionalProperties() != null) {
			for (java.util.Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
				gen.writeName(entry.getKey());
				// Values go out as raw JSON text, so their structure is reproduced as parsed.
				gen.writeRawValue(entry.getValue().toString());
			}
		}
		gen.writeEndObject();
	}

	@SuppressWarnings("unchecked")
	private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
		if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
		if (type == String.class) return (T) parser.getString();
		if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
		if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
		if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
		if (type == JsonNode.class) return (T) parser.readValueAsTree();
		return (T) parser.readValueAsTree();
	}

	@SuppressWarnings("unchecked")
	protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
		if (value == null) { gen.writeNull(); return; }
		if (value instanceof String s) { gen.writeString(s); return; }
		if (value instanceof Boolean b) { gen.writeBoolean(b); return; }
		if (value instanceof Long l) { gen.writeNumber(l); return; }
		if (value instanceof Double d) { gen.writeNumber(d); return; }
		if (value instanceof JsonNode n) { gen.writeRawValue(n.toString()); return; }
		gen.writeString(value.toString());
	}
}
