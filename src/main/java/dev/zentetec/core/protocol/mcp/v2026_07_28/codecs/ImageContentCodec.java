/*
 * Converts ImageContent values to and from JSON objects by streaming tokens through the Jackson
 * parser and generator. decode reads fields in any order into locals and builds the record at
 * END_OBJECT. encode writes the three string fields, then writes annotations and _meta only when
 * they are present. Nested Annotations go through the codec that CodecRegistry returns, while
 * _meta entries stay raw JsonNode trees so that any content survives a round trip.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ImageContent;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ImageContentCodec implements Codec<ImageContent> {

	@Override
	public ImageContent decode(JsonParser parser) throws IOException {
		String type = null;
		String data = null;
		String mimeType = null;
		dev.zentetec.core.protocol.mcp.v2026_07_28.models.Annotations annotations = null;
		java.util.Map<String, JsonNode> _metaMap = null;
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = parser.currentName();
			parser.nextToken();
			switch (fieldName) {
				case "type" -> type = parser.getString();
				case "data" -> data = parser.getString();
				case "mimeType" -> mimeType = parser.getString();
				case "annotations" -> {
					// A non-object annotations value, such as null or a string, is skipped, and
					// annotations stays null.
					if (parser.currentToken() == JsonToken.START_OBJECT) {
						annotations = CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Annotations.class).decode(parser);
					} else {
						parser.skipChildren();
					}
				}
				case "_meta" -> {
					if (parser.currentToken() == JsonToken.START_OBJECT) {
						// LinkedHashMap keeps keys in input order, so encode writes them back in
						// that order; a repeated key keeps its first position but takes the last
						// value.
						java.util.Map<String, JsonNode> map = new java.util.LinkedHashMap<>();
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
				// skipChildren passes over a whole unknown object or array and does nothing for a
				// scalar, so {"extra":[1,2]} leaves the parser ready for the next field name.
				default -> parser.skipChildren();
			}
		}
		return new ImageContent(type, data, mimeType, annotations, _metaMap);
	}

	@Override
	public void encode(JsonGenerator gen, ImageContent value) throws IOException {
		gen.writeStartObject();
		gen.writeStringProperty("type", value.type());
		gen.writeStringProperty("data", value.data());
		gen.writeStringProperty("mimeType", value.mimeType());
		if (value.annotations() != null) {
			gen.writeName("annotations");
			CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Annotations.class).encode(gen, value.annotations());
		}
		if (value._meta() != null) {
			gen.writeObjectPropertyStart("_meta");
			for (java.util.Map.Entry<String, JsonNode> entry : value._meta().entrySet()) {
				gen.writeName(entry.getKey());
				// Each stored tree is written as its JSON text, so {"k":{"a":1}} comes out
				// unchanged.
				gen.writeRawValue(entry.getValue().toString());
			}
			gen.writeEndObject();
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
