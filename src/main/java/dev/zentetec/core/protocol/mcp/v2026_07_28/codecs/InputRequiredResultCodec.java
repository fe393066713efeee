/*
 * Converts InputRequiredResult objects to and from JSON and keeps members it does not model.
 * decode sends inputRequests and _meta to the codecs from CodecRegistry, reads requestState and
 * resultType as strings, and gathers every other member as a JsonNode tree in
 * additionalProperties. encode writes the known members first and the extras after them. For
 * {"foo":1,"resultType":"x"}, decode yields resultType "x" and additionalProperties {"foo":1}, and
 * encode writes resultType before foo.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.InputRequiredResult;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class InputRequiredResultCodec implements Codec<InputRequiredResult> {

	@Override
	public InputRequiredResult decode(JsonParser parser) throws IOException {
		dev.zentetec.core.protocol.mcp.v2026_07_28.models.InputRequests inputRequests = null;
		String requestState = null;
		dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResultMetaObject _meta = null;
		String resultType = null;
		java.util.Map<String, JsonNode> additionalProperties = null;
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = parser.currentName();
			parser.nextToken();
			switch (fieldName) {
				case "inputRequests" -> {
					// A non-object inputRequests is skipped and left null; it is not moved into
					// additionalProperties.
					if (parser.currentToken() == JsonToken.START_OBJECT) {
						inputRequests = CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.InputRequests.class).decode(parser);
					} else {
						parser.skipChildren();
					}
				}
				case "requestState" -> requestState = parser.getString();
				case "_meta" -> {
					if (parser.currentToken() == JsonToken.START_OBJECT) {
						_meta = CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResultMetaObject.class).decode(parser);
					} else {
						parser.skipChildren();
					}
				}
				case "resultType" -> resultType = parser.getString();
				// Keeps unknown members instead of skipping them. The map is created lazily, so an
				// object holding only known members leaves additionalProperties null.
				default -> {
					if (additionalProperties == null) {
						additionalProperties = new java.util.LinkedHashMap<>();
					}
					additionalProperties.put(fieldName, parser.readValueAsTree());
				}
			}
		}
		return new InputRequiredResult(inputRequests, requestState, _meta, resultType, additionalProperties);
	}

	@Override
	public void encode(JsonGenerator gen, InputRequiredResult value) throws IOException {
		// Only resultType is written unconditionally, and the other known members appear only when
		// they are non-null.
		gen.writeStartObject();
		if (value.inputRequests() != null) {
			gen.writeName("inputRequests");
			CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.InputRequests.class).encode(gen, value.inputRequests());
		}
		if (value.requestState() != null) {
			gen.writeStringProperty("requestState", value.requestState());
		}
		if (value._meta() != null) {
			gen.writeName("_meta");
			CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResultMetaObject.class).encode(gen, value._meta());
		}
		gen.writeStringProperty("resultType", value.resultType());
		// Known names never reach this map during decode, since each has its own branch above.
		if (value.additionalProperties() != null) {
			for (java.util.Map.Entry<String, JsonNode> entry : value.additionalProperties().entrySet()) {
				gen.writeName(entry.getKey());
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
