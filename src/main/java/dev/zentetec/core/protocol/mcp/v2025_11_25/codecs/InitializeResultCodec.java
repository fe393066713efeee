/*
 * Converts the result object of an initialize exchange between a streaming JSON parser or
 * generator and an InitializeResult value. decode passes capabilities and serverInfo to the codecs
 * that CodecRegistry returns and collects _meta into an ordered map of trees. Every other property
 * is kept in additionalProperties. encode writes the known properties first, then _meta, then
 * those extra properties as siblings at the top level. Because unrecognised properties are kept as
 * trees, a decode followed by an encode carries them through, placed after the known ones.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Implementation;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.InitializeResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ServerCapabilities;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class InitializeResultCodec implements Codec<InitializeResult> {
    /**
     * Expects the parser on the object's START_OBJECT and stops on the matching END_OBJECT. Absent
     * properties stay null, and a repeated property keeps its last value.
     */
    @Override
    public InitializeResult decode(JsonParser parser) throws IOException {
        String protocolVersion = null;
        ServerCapabilities capabilities = null;
        Implementation serverInfo = null;
        String instructions = null;
        Map<String, JsonNode> _metaMap = null;
        Map<String, JsonNode> additionalProperties = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
var fieldName = parser.currentName();
parser.nextToken();
switch (fieldName) {
case "protocolVersion" -> protocolVersion = parser.getString();
case "capabilities" -> {
if (parser.currentToken() == JsonToken.START_OBJECT) {

capabilities = CodecRegistry
.codecFor(ServerCapabilities.class)
.decode(parser);
} else {
// A null or non-object capabilities value is passed over and left null. skipChildren jumps past an
// array whole, so the next name is read correctly.
parser.skipChildren();
}
}
case "serverInfo" -> {
if (parser.currentToken() == JsonToken.START_OBJECT) {

serverInfo = CodecRegistry
.codecFor(Implementation.class)
.decode(parser);
} else {
parser.skipChildren();
}
}
// instructions is optional: it stays null when missing, and encode then leaves it out.
case "instructions" -> instructions = parser.getString();
case "_meta" -> {
if (parser.currentToken() == JsonToken.START_OBJECT) {
LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
while (parser.nextToken() != JsonToken.END_OBJECT) {
    String key = parser.currentName();
    parser.nextToken();
    // Each _meta value is read as a complete tree. The LinkedHashMap preserves wire order so
    // encode writes the entries back in the same order.
    map.put(key, parser.readValueAsTree());
}
_metaMap = map;
} else {
    parser.skipChildren();
}
}
// Unlike InitializeRequestParamsCodec, this codec keeps unknown properties. The map is created
// only for the first one, so a result with none yields null rather than an empty map.
// readValueAsTree consumes the whole value, which keeps the loop aligned. For example,
// {"protocolVersion":"x","extra":[1,2]} gives additionalProperties {extra=[1,2]}.
default -> {
if (additionalProperties == null) additionalProperties = new LinkedHashMap<>();
additionalProperties.put(fieldName, parser.readValueAsTree());
}
}
}
return new InitializeResult(protocolVersion, capabilities, serverInfo, instructions, _metaMap, additionalProperties);
}
    /**
     * Writes in a fixed order: protocolVersion, capabilities, serverInfo, then the optional
     * instructions and _meta, then the extra properties.
     */
    @Override
    public void encode(JsonGenerator gen, InitializeResult value) throws IOException {
        gen.writeStartObject();
gen.writeStringProperty("protocolVersion", value.protocolVersion());
gen.writeName("capabilities");
CodecRegistry.codecFor(ServerCapabilities.class).encode(gen, value.capabilities());
gen.writeName("serverInfo");
CodecRegistry.codecFor(Implementation.class).encode(gen, value.serverInfo());
if (value.instructions() != null) {
gen.writeStringProperty("instructions", value.instructions());
}
if (value._meta() != null) {
gen.writeObjectPropertyStart("_meta");
for (var entry : value._meta().entrySet()) {
gen.writeName(entry.getKey());
gen.writeRawValue(entry.getValue().toString());
}
gen.writeEndObject();
}
// Extra properties are written as top-level siblings rather than wrapped in an object, each as raw
// JSON text from its tree. A null map writes nothing.
if (value.additionalProperties() != null) {
for (var entry : value.additionalProperties().entrySet()) {
gen.writeName(entry.getKey());
gen.writeRawValue(entry.getValue().toString());
}
}
        gen.writeEndObject();
    }

    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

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
