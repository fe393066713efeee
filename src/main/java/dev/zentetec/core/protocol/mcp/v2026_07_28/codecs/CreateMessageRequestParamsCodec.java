/*
 * Reads and writes the JSON object holding a sampling request's parameters, streaming token by
 * token with a Jackson parser and generator. decode walks the fields in any order, hands nested
 * objects and array elements to codecs looked up through CodecRegistry, and builds the result with
 * one constructor call once the closing brace is reached. encode writes the fields back in a fixed
 * order and leaves out optional ones that are null, so field order in the output never depends on
 * the input. Two static helpers at the end turn scalar values and raw JSON trees into Java values
 * and back.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CreateMessageRequestParams;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ModelPreferences;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SamplingMessage;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Tool;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolChoice;

import java.io.IOException;
import java.util.List;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.databind.node.ObjectNode;

public class CreateMessageRequestParamsCodec implements Codec<CreateMessageRequestParams> {

    @Override
    public CreateMessageRequestParams decode(JsonParser parser) throws IOException {
        // Each local starts as null, or zero for the primitive, so a field absent from the input
        // reaches the constructor that way; a field that appears twice keeps its last value.
        List<SamplingMessage> messagesList = null;
        ModelPreferences modelPreferences = null;
        String systemPrompt = null;
        String includeContext = null;
        Double temperature = null;
        // maxTokens is a primitive, so a missing field decodes as 0.0 rather than null, and encode
        // then writes that zero back out unconditionally.
        double maxTokens = 0.0;
        List<String> stopSequencesList = null;
        ObjectNode metadata = null;
        List<Tool> toolsList = null;
        ToolChoice toolChoice = null;

        // Each pass reads a field name and then advances once onto its value, so every case below
        // starts positioned on the value token.
        while (parser.nextToken() != tools.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "messages" -> {
                    if (parser.currentToken() == tools.jackson.core.JsonToken.START_ARRAY) {
                        java.util.List<SamplingMessage> list = new java.util.ArrayList<>();
                        // nextToken moves onto each element's first token; the element codec has
                        // to finish on that element's last token for the END_ARRAY check to line
                        // up.
                        while (parser.nextToken() != tools.jackson.core.JsonToken.END_ARRAY) {
                            list.add(CodecRegistry.codecFor(SamplingMessage.class).decode(parser));
                        }
                        messagesList = list;
                    }
                }
                case "modelPreferences" -> {
                    if (parser.currentToken() == tools.jackson.core.JsonToken.START_OBJECT) {
                        modelPreferences = CodecRegistry.codecFor(ModelPreferences.class).decode(parser);
                    } else {
                        // A JSON null or other non-object value leaves modelPreferences null;
                        // skipChildren also steps over a whole array so the field loop stays
                        // aligned.
                        parser.skipChildren();
                    }
                }
                case "systemPrompt" -> systemPrompt = parser.getString();
                case "includeContext" -> includeContext = parser.getString();
                case "temperature" -> temperature = parser.getDoubleValue();
                // getDoubleValue accepts integer tokens too, so "maxTokens": 1024 decodes to
                // 1024.0.
                case "maxTokens" -> maxTokens = parser.getDoubleValue();
                case "stopSequences" -> {
                    if (parser.currentToken() == tools.jackson.core.JsonToken.START_ARRAY) {
                        java.util.List<String> list = new java.util.ArrayList<>();
                        while (parser.nextToken() != tools.jackson.core.JsonToken.END_ARRAY) {
                            // An explicit null element becomes a null entry in the list, which
                            // encode later writes back as JSON null.
                            list.add(decodeValue(parser, String.class));
                        }
                        stopSequencesList = list;
                    }
                }
                // ObjectNode is not one of the scalar types in decodeValue, so the value is read
                // by its tree fallback; a JSON null gives null metadata.
                case "metadata" -> metadata = decodeValue(parser, tools.jackson.databind.node.ObjectNode.class);
                case "tools" -> {
                    if (parser.currentToken() == tools.jackson.core.JsonToken.START_ARRAY) {
                        java.util.List<Tool> list = new java.util.ArrayList<>();
                        while (parser.nextToken() != tools.jackson.core.JsonToken.END_ARRAY) {
                            list.add(CodecRegistry.codecFor(Tool.class).decode(parser));
                        }
                        toolsList = list;
                    }
                }
                case "toolChoice" -> {
                    if (parser.currentToken() == tools.jackson.core.JsonToken.START_OBJECT) {
                        toolChoice = CodecRegistry.codecFor(ToolChoice.class).decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                // Unknown fields are dropped, and skipChildren consumes their whole value, nested
                // objects and arrays included.
                default -> parser.skipChildren();
            }
        }
        
        return new CreateMessageRequestParams(messagesList, modelPreferences, systemPrompt, includeContext, temperature, maxTokens, stopSequencesList, metadata, toolsList, toolChoice);
    }

    @Override
    public void encode(JsonGenerator gen, CreateMessageRequestParams value) throws IOException {
        gen.writeStartObject();
        gen.writeArrayPropertyStart("messages");
        // messages is iterated without a null check, so encode requires a non-null list; an empty
        // list writes "messages":[].
        for (SamplingMessage item : value.messages()) {
            CodecRegistry.codecFor(SamplingMessage.class).encode(gen, item);
        }
        gen.writeEndArray();
        if (value.modelPreferences() != null) {
            gen.writeName("modelPreferences");
        CodecRegistry.codecFor(ModelPreferences.class).encode(gen, value.modelPreferences());
        }
        if (value.systemPrompt() != null) {
            gen.writeStringProperty("systemPrompt", value.systemPrompt());
        }
        if (value.includeContext() != null) {
            gen.writeStringProperty("includeContext", value.includeContext());
        }
        if (value.temperature() != null) {
            gen.writeNumberProperty("temperature", value.temperature());
        }
        // Written on every call, unlike the optional numeric field before it.
        gen.writeNumberProperty("maxTokens", value.maxTokens());
        if (value.stopSequences() != null) {
            gen.writeArrayPropertyStart("stopSequences");
            for (String item : value.stopSequences()) {
                encodeValue(gen, item);
            }
            gen.writeEndArray();
        }
        if (value.metadata() != null) {
            gen.writeName("metadata");
            encodeValue(gen, value.metadata());
        }
        if (value.tools() != null) {
            gen.writeArrayPropertyStart("tools");
            for (Tool item : value.tools()) {
                CodecRegistry.codecFor(Tool.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        if (value.toolChoice() != null) {
            gen.writeName("toolChoice");
        CodecRegistry.codecFor(ToolChoice.class).encode(gen, value.toolChoice());
        }
        gen.writeEndObject();
    }
    
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws IOException {
        if (parser.currentToken() == tools.jackson.core.JsonToken.VALUE_NULL) return null;
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == tools.jackson.databind.JsonNode.class) return (T) parser.readValueAsTree();
        // Any other type is read as a JSON tree
        return (T) parser.readValueAsTree();
    }

    /**
     * Chooses the JSON form from the runtime type: null, String, Boolean, Long and Double map
     * directly, and a JsonNode is emitted verbatim through its toString. Anything else is written
     * as a quoted string, so an Integer 5 comes out as "5".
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
        } else if (value instanceof tools.jackson.databind.JsonNode n) {
            gen.writeRawValue(n.toString());
        } else {
            gen.writeString(value.toString());
        }
    }
}
