/*
 * Converts the server capabilities object between JSON and the ServerCapabilities record. Decode
 * walks the fields once: experimental and extensions become ordered maps of JSON trees, logging
 * and completions are kept as object trees through decodeValue, and prompts, resources and tools
 * each go to their own codec from CodecRegistry while the parser sits on their opening brace.
 * Encode writes the members in the same order and only when non-null, so a record of all nulls
 * becomes {}. Unknown fields, and non-object values for the nested and map members, are skipped on
 * decode.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ServerCapabilities;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;
import tools.jackson.databind.node.ObjectNode;

/**
 * Codec for {@link ServerCapabilities}.
 */
public class ServerCapabilitiesCodec implements Codec<ServerCapabilities> {

    /**
     * Every local starts null and stays null unless its field appears with a usable value, so
     * absent capabilities reach the constructor as null and encode later omits them.
     */
    @Override
    public ServerCapabilities decode(JsonParser parser) throws IOException {
        Map<String, JsonNode> experimentalMap = null;
        ObjectNode logging = null;
        ObjectNode completions = null;
        ServerCapabilities.Prompts prompts = null;
        ServerCapabilities.Resources resources = null;
        ServerCapabilities.Tools toolsCapability = null;
        Map<String, JsonNode> extensionsMap = null;

        // Each pass reads a field name and steps onto its value; every branch leaves the parser on
        // that value's last token, so the loop ends on this object's END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken(); // advance to value

            switch (fieldName) {
                case "experimental" -> {
                    // experimental is collected only from an object, keeping document order, with
                    // each value read as a full tree; a null or scalar leaves the map null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String _k = parser.currentName();
                            parser.nextToken(); // advance to value
                            map.put(_k, parser.readValueAsTree());
                        }
                        experimentalMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                // decodeValue returns null for a JSON null and otherwise reads the whole value as
                // a tree, so "logging":{} gives an empty ObjectNode and "logging":null gives null.
                case "logging" -> logging = decodeValue(parser, ObjectNode.class);
                case "completions" -> completions = decodeValue(parser, ObjectNode.class);
                // Nested capabilities are decoded only from an object; the nested codec reads
                // through the matching END_OBJECT, so the outer loop resumes at the next field.
                case "prompts" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        prompts = CodecRegistry.codecFor(ServerCapabilities.Prompts.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "resources" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        resources = CodecRegistry.codecFor(ServerCapabilities.Resources.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "tools" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // The tools field is held in toolsCapability and passed sixth to the
                        // constructor.
                        toolsCapability = CodecRegistry.codecFor(ServerCapabilities.Tools.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "extensions" -> {
                    // extensions is read the same way as experimental: an ordered map of trees
                    // from an object, and skipped otherwise.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String _k = parser.currentName();
                            parser.nextToken(); // advance to value
                            map.put(_k, parser.readValueAsTree());
                        }
                        extensionsMap = map;
                    } else {
                        parser.skipChildren();
                    }
                }
                // Unknown fields are skipped whole, whether nested or scalar.
                default -> parser.skipChildren();
            }
        }

        // Arguments follow the constructor's parameter order: experimental, logging, completions,
        // prompts, resources, tools, extensions.
        return new ServerCapabilities(
                experimentalMap,
                logging,
                completions,
                prompts,
                resources,
                toolsCapability,
                extensionsMap);
    }

    /**
     * Writes a full object; the caller positions the generator where a value is allowed.
     */
    @Override
    public void encode(JsonGenerator gen, ServerCapabilities value) throws IOException {
        gen.writeStartObject();
        // Map members are written by opening the property's object and emitting each entry's
        // toString text as raw JSON, so the output follows the map's iteration order, which is
        // document order for maps built by decode.
        if (value.experimental() != null) {
            gen.writeObjectPropertyStart("experimental");
            for (java.util.Map.Entry<String, JsonNode> experimentalEntry : value.experimental().entrySet()) {
                gen.writeName(experimentalEntry.getKey());
                gen.writeRawValue(experimentalEntry.getValue().toString());
            }
            gen.writeEndObject();
        }
        // logging and completions go through encodeValue, where as JsonNode instances they take
        // the raw-text branch, so {} is written back as {}.
        if (value.logging() != null) {
            gen.writeName("logging");
            encodeValue(gen, value.logging());
        }
        if (value.completions() != null) {
            gen.writeName("completions");
            encodeValue(gen, value.completions());
        }
        // For nested capabilities the property name is written here, and the nested codec writes
        // only the object value.
        if (value.prompts() != null) {
            gen.writeName("prompts");
            CodecRegistry.codecFor(ServerCapabilities.Prompts.class).encode(gen, value.prompts());
        }
        if (value.resources() != null) {
            gen.writeName("resources");
            CodecRegistry.codecFor(ServerCapabilities.Resources.class).encode(gen, value.resources());
        }
        if (value.tools() != null) {
            gen.writeName("tools");
            CodecRegistry.codecFor(ServerCapabilities.Tools.class).encode(gen, value.tools());
        }
        if (value.extensions() != null) {
            gen.writeObjectPropertyStart("extensions");
            for (java.util.Map.Entry<String, JsonNode> extensionsEntry : value.extensions().entrySet()) {
                gen.writeName(extensionsEntry.getKey());
                gen.writeRawValue(extensionsEntry.getValue().toString());
            }
            gen.writeEndObject();
        }

        gen.writeEndObject();
    }

    // ── Helpers ────────────────────────────────────────────────────

    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        // A JSON null maps to null for every requested type before any typed read; ObjectNode, the
        // only type this codec asks for, matches none of the class checks and falls to the final
        // readValueAsTree.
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

    /**
     * Dispatches on the runtime type with a pattern switch: null becomes a JSON null, strings,
     * booleans, longs and doubles use the matching typed writes, JSON trees go out as raw text,
     * and anything else is written as its toString string, so an Integer 5 is written as "5".
     */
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
