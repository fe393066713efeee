/*
 * Reads and writes the server capabilities JSON object with a streaming parser and generator.
 * decode walks the object one field at a time. It keeps logging and completions as JsonNode trees,
 * collects experimental and extensions entries into insertion-ordered maps, and hands prompts,
 * resources, tools and tasks to the codecs CodecRegistry returns for their classes. encode writes
 * back only the non-null parts, in a fixed order. Each nested hand-off relies on the inner codec
 * starting on its object's START_OBJECT and stopping on the matching END_OBJECT.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ServerCapabilities;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ServerCapabilities.Prompts;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ServerCapabilities.Resources;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ServerCapabilities.Tasks;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ServerCapabilities.Tools;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class ServerCapabilitiesCodec implements Codec<ServerCapabilities> {

    /**
     * Expects the parser on the object's START_OBJECT and leaves it on the matching END_OBJECT.
     * Every field starts as null, so an absent field stays null, and so does an object-only field
     * given any other value. A repeated field keeps its last value.
     */
    @Override
    public ServerCapabilities decode(JsonParser parser) throws IOException {
        Map<String, JsonNode> experimental = null;
        JsonNode logging = null;
        JsonNode completions = null;
        Prompts prompts = null;
        Resources resources = null;
        Tools tools = null;
        Tasks tasks = null;
        Map<String, JsonNode> extensions = null;
        // Each pass reads one field name and then advances to its value, so the switch sees the
        // value's first token. Every branch must consume that whole value so the next nextToken
        // lands on a name or the closing END_OBJECT.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "experimental":
                    // Each member value is read whole as a tree, so {"a":{"x":1},"b":true} gives
                    // a→{"x":1} then b→true, in that order. A later duplicate key replaces the
                    // earlier value.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        experimental = map;
                    } else {
                        // skipChildren jumps past a whole array or object and does nothing for a
                        // scalar.
                        parser.skipChildren();
                    }
                    break;
                case "logging":
                    // An explicit "logging": null gives null, the same as an absent field, so
                    // encode omits it; {} is kept as an empty tree and written back as {}.
                    logging = decodeValue(parser, JsonNode.class);
                    break;
                case "completions":
                    completions = decodeValue(parser, JsonNode.class);
                    break;
                case "prompts":
                    // The nested codec starts on this START_OBJECT and returns on its END_OBJECT,
                    // so the outer loop resumes at the next field.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        prompts = CodecRegistry.codecFor(Prompts.class).decode(parser);
                    } else parser.skipChildren();
                    break;
                case "resources":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        resources = CodecRegistry.codecFor(Resources.class).decode(parser);
                    } else parser.skipChildren();
                    break;
                case "tools":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        tools = CodecRegistry.codecFor(Tools.class).decode(parser);
                    } else parser.skipChildren();
                    break;
                case "tasks":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        tasks = CodecRegistry.codecFor(Tasks.class).decode(parser);
                    } else parser.skipChildren();
                    break;
                case "extensions":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        Map<String, JsonNode> map = new LinkedHashMap<>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, parser.readValueAsTree());
                        }
                        extensions = map;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                // Unknown fields are skipped whole, so they do not stop decoding but are dropped
                // when re-encoded.
                default:
                    parser.skipChildren();
            }
        }
        return new ServerCapabilities(experimental, logging, completions, prompts, resources, tools, tasks, extensions);
    }

    /**
     * Writes fields in the order experimental, logging, completions, prompts, resources, tools,
     * tasks, extensions, whatever order they were read in. Null fields are omitted, not written as
     * JSON null.
     */
    @Override
    public void encode(JsonGenerator gen, ServerCapabilities value) throws IOException {
        gen.writeStartObject();
        if (value.experimental() != null) {
            gen.writeObjectPropertyStart("experimental");
            for (Map.Entry<String, JsonNode> entry : value.experimental().entrySet()) {
                gen.writeName(entry.getKey());
                // The node's JSON text is emitted as a raw value, and map iteration order sets the
                // output order.
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.logging() != null) {
            gen.writeName("logging");
            encodeValue(gen, value.logging());
        }
        if (value.completions() != null) {
            gen.writeName("completions");
            encodeValue(gen, value.completions());
        }
        if (value.prompts() != null) {
            gen.writeName("prompts");
            CodecRegistry.codecFor(Prompts.class).encode(gen, value.prompts());
        }
        if (value.resources() != null) {
            gen.writeName("resources");
            CodecRegistry.codecFor(Resources.class).encode(gen, value.resources());
        }
        if (value.tools() != null) {
            gen.writeName("tools");
            CodecRegistry.codecFor(Tools.class).encode(gen, value.tools());
        }
        if (value.tasks() != null) {
            gen.writeName("tasks");
            CodecRegistry.codecFor(Tasks.class).encode(gen, value.tasks());
        }
        if (value.extensions() != null) {
            gen.writeObjectPropertyStart("extensions");
            for (Map.Entry<String, JsonNode> entry : value.extensions().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        gen.writeEndObject();
    }

    /**
     * Returns null for a JSON null token and uses the typed getters for String, Boolean, Long and
     * Double. For JsonNode and any other class it reads the whole value as a tree, so 42 gives 42L
     * for Long.class but a number node for JsonNode.class.
     */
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

    /**
     * Checks null first, then dispatches on runtime type; an unmatched type such as Integer is
     * written as a JSON string of its toString.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws IOException {
        if (value == null) {
            gen.writeNull();
        } else if (value instanceof String s) {
            gen.writeString(s);
        } else if (value instanceof Boolean b) {
            gen.writeBoolean(b);
        } else if (value instanceof Long l) {
            gen.writeNumber(l);
        } else if (value instanceof Double d) {
            gen.writeNumber(d);
        } else if (value instanceof JsonNode n) {
            gen.writeRawValue(n.toString());
        } else {
            gen.writeString(value.toString());
        }
    }
}
