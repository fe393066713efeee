/*
 * Reads and writes Implementation objects as JSON. decode collects five string fields and an
 * optional icons array into locals, in whatever order they arrive, and builds the record at
 * END_OBJECT. encode always writes version and name, and adds description, websiteUrl, title and
 * icons only when they are non-null. Each icon is decoded and encoded by the Icon codec that
 * CodecRegistry supplies.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Implementation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ImplementationCodec implements Codec<Implementation> {

	@Override
	public Implementation decode(JsonParser parser) throws IOException {
		String version = null;
		String description = null;
		String websiteUrl = null;
		String name = null;
		String title = null;
		List<dev.zentetec.core.protocol.mcp.v2026_07_28.models.Icon> iconsList = null;
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = parser.currentName();
			parser.nextToken();
			switch (fieldName) {
				case "version" -> version = parser.getString();
				case "description" -> description = parser.getString();
				case "websiteUrl" -> websiteUrl = parser.getString();
				case "name" -> name = parser.getString();
				case "title" -> title = parser.getString();
				case "icons" -> {
					// Only an array is read, and any other icons value is skipped, leaving icons
					// null. An empty [] gives an empty list, so encode later writes "icons":[]
					// instead of leaving the field out.
					if (parser.currentToken() == JsonToken.START_ARRAY) {
						List<dev.zentetec.core.protocol.mcp.v2026_07_28.models.Icon> list = new ArrayList<>();
						// nextToken puts the parser on each element's start before the Icon codec
						// takes over, and that codec consumes the element through its END_OBJECT.
						while (parser.nextToken() != JsonToken.END_ARRAY) {
							list.add(CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Icon.class).decode(parser));
						}
						iconsList = list;
					} else {
						parser.skipChildren();
					}
				}
				// Unknown members are skipped whole, so nested content inside them is never read
				// as a field of this object.
				default -> parser.skipChildren();
			}
		}
		return new Implementation(version, description, websiteUrl, name, title, iconsList);
	}

	@Override
	public void encode(JsonGenerator gen, Implementation value) throws IOException {
		gen.writeStartObject();
		// Output order is fixed as version, description, websiteUrl, name, title, icons, whatever
		// order the input used.
		gen.writeStringProperty("version", value.version());
		if (value.description() != null) {
			gen.writeStringProperty("description", value.description());
		}
		if (value.websiteUrl() != null) {
			gen.writeStringProperty("websiteUrl", value.websiteUrl());
		}
		gen.writeStringProperty("name", value.name());
		if (value.title() != null) {
			gen.writeStringProperty("title", value.title());
		}
		if (value.icons() != null) {
			gen.writeArrayPropertyStart("icons");
			for (dev.zentetec.core.protocol.mcp.v2026_07_28.models.Icon item : value.icons()) {
				CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Icon.class).encode(gen, item);
			}
			gen.writeEndArray();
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
