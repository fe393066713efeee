/*
 * Reads and writes InternalError objects that carry a code, a message and an optional data value.
 * decode reads code and message as text and keeps data as a JsonNode obtained through decodeValue.
 * encode writes code as a number and message as a string, and writes data through encodeValue only
 * when it is non-null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.InternalError;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class InternalErrorCodec implements Codec<InternalError> {

	@Override
	public InternalError decode(JsonParser parser) throws IOException {
		String code = null;
		String message = null;
		JsonNode data = null;
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = parser.currentName();
			parser.nextToken();
			switch (fieldName) {
				case "code" -> code = parser.getString();
				case "message" -> message = parser.getString();
				// decodeValue returns null for a JSON null, so {"data":null} decodes to null data,
				// and encode then leaves data out.
				case "data" -> data = decodeValue(parser, JsonNode.class);
				default -> parser.skipChildren();
			}
		}
		return new InternalError(code, message, data);
	}

	@Override
	public void encode(JsonGenerator gen, InternalError value) throws IOException {
		gen.writeStartObject();
		gen.writeName("code");
		// code goes out through writeNumber, not as a string property.
		gen.writeNumber(value.code());
		gen.writeStringProperty("message", value.message());
		if (value.data() != null) {
			gen.writeName("data");
			// data holds a JsonNode, so encodeValue writes its JSON text raw.
			encodeValue(gen, value.data());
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
