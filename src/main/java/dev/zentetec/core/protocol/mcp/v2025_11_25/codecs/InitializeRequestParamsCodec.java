/*
 * Converts the parameters object of an initialize request between a streaming JSON parser or
 * generator and an InitializeRequestParams value. decode walks the object's properties one token
 * at a time. It hands the capabilities and clientInfo objects to the codecs that CodecRegistry
 * returns for their types, and gathers _meta into an ordered map of trees. encode writes the same
 * four properties back in a fixed order. Unrecognised properties are dropped on decode, so they
 * never reach encode.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ClientCapabilities;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Implementation;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.InitializeRequestParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

public class InitializeRequestParamsCodec implements Codec<InitializeRequestParams> {
    /**
     * Expects the parser to sit on the object's START_OBJECT token and returns with it on the
     * matching END_OBJECT, the same position the nested codecs are handed and leave behind.
     * Properties that never appear stay null.
     */
    @Override
    public InitializeRequestParams decode(JsonParser parser) throws IOException {
        String protocolVersion = null;
        ClientCapabilities capabilities = null;
        Implementation clientInfo = null;
        Map<String, JsonNode> _metaMap = null;
        // Each pass reads a property name and then advances onto its value. Every branch must
        // leave the parser on that value's last token, so the next nextToken lands on the
        // following name or the closing brace. A repeated property overwrites the earlier one.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
var fieldName = parser.currentName();
parser.nextToken();
switch (fieldName) {
case "protocolVersion" -> protocolVersion = parser.getString();
case "capabilities" -> {
if (parser.currentToken() == JsonToken.START_OBJECT) {

capabilities = CodecRegistry
.codecFor(ClientCapabilities.class)
.decode(parser);
} else {
// A JSON null or any other non-object value is passed over and capabilities stays null.
// skipChildren also jumps past a whole array, which keeps the loop aligned.
parser.skipChildren();
}
}
case "clientInfo" -> {
if (parser.currentToken() == JsonToken.START_OBJECT) {

clientInfo = CodecRegistry
.codecFor(Implementation.class)
.decode(parser);
} else {
parser.skipChildren();
}
}
case "_meta" -> {
if (parser.currentToken() == JsonToken.START_OBJECT) {
LinkedHashMap<String, JsonNode> map = new LinkedHashMap<>();
while (parser.nextToken() != JsonToken.END_OBJECT) {
    String key = parser.currentName();
    parser.nextToken();
    // readValueAsTree consumes the entire value however deeply nested. LinkedHashMap keeps the
    // wire order, and a repeated key replaces its value but keeps its first position.
    map.put(key, parser.readValueAsTree());
}
_metaMap = map;
} else {
    parser.skipChildren();
}
}
// Unknown properties are skipped whole, nested objects and arrays included.
default -> parser.skipChildren();
}
}
return new InitializeRequestParams(protocolVersion, capabilities, clientInfo, _metaMap);
}
    /**
     * protocolVersion, capabilities and clientInfo are written every time. _meta is written only
     * when present, so a decoded value without _meta is not given an empty object.
     */
    @Override
    public void encode(JsonGenerator gen, InitializeRequestParams value) throws IOException {
        gen.writeStartObject();
gen.writeStringProperty("protocolVersion", value.protocolVersion());
gen.writeName("capabilities");
CodecRegistry.codecFor(ClientCapabilities.class).encode(gen, value.capabilities());
gen.writeName("clientInfo");
CodecRegistry.codecFor(Implementation.class).encode(gen, value.clientInfo());
if (value._meta() != null) {
gen.writeObjectPropertyStart("_meta");
for (var entry : value._meta().entrySet()) {
gen.writeName(entry.getKey());
// Each tree goes out as its JSON text from toString, written raw so it is not quoted as a string.
gen.writeRawValue(entry.getValue().toString());
}
gen.writeEndObject();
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
