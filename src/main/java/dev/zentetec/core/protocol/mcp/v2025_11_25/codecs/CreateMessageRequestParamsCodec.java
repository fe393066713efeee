/*
 * Converts the parameters of a sampling request between JSON and a CreateMessageRequestParams
 * record. decode reads members in any order into locals. It passes nested objects, and each
 * element of the messages and tools arrays, to the codec that CodecRegistry returns for that type,
 * all on the one shared parser; scalar and free-form members are read directly. encode writes the
 * members back in a fixed order, leaves out the nullable ones that are null, and delegates nested
 * values to the same registry codecs. The private helpers handle single scalar or tree values.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CreateMessageRequestParams;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;

/** Codec for {@link CreateMessageRequestParams}. */
public class CreateMessageRequestParamsCodec implements Codec<CreateMessageRequestParams> {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes", "CastCanBeRemovedNarrowingVariableType"})
    public CreateMessageRequestParams decode(JsonParser parser) throws java.io.IOException {
        // The object and list locals stay null when their member is absent or is not of the
        // expected JSON kind.
        java.util.List<dev.zentetec.core.protocol.mcp.v2025_11_25.models.SamplingMessage> messagesList = null;
        dev.zentetec.core.protocol.mcp.v2025_11_25.models.ModelPreferences modelPreferences = null;
        java.lang.String systemPrompt = null;
        java.lang.String includeContext = null;
        java.lang.Double temperature = null;
        // maxTokens is a primitive double, so a missing member gives 0 rather than null. Because
        // encode always writes it, input without maxTokens re-encodes with maxTokens set to zero.
        double maxTokens = 0;
        java.util.List<java.lang.String> stopSequencesList = null;
        tools.jackson.databind.JsonNode metadata = null;
        java.util.List<dev.zentetec.core.protocol.mcp.v2025_11_25.models.Tool> toolsList = null;
        dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolChoice toolChoice = null;
        java.util.Map<java.lang.String, tools.jackson.databind.JsonNode> _metaMap = null;
        dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskMetadata task = null;
        // This is the same member walk as the other codecs here. The parser starts on
        // START_OBJECT, each pass reads a name and then steps onto its value, and unknown members
        // are skipped whole by skipChildren.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "messages":
                    // Only an array is read element by element. Anything else, JSON null included,
                    // is skipped and leaves messagesList null.
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        java.util.ArrayList<dev.zentetec.core.protocol.mcp.v2025_11_25.models.SamplingMessage> list =
                                new java.util.ArrayList<>();
                        // nextToken puts the parser on each element's START_OBJECT before the
                        // SamplingMessage codec runs. That codec must stop on the element's
                        // END_OBJECT so that the next nextToken reaches the following element or
                        // END_ARRAY.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            list.add(
                                    (dev.zentetec.core.protocol.mcp.v2025_11_25.models.SamplingMessage)
                                            CodecRegistry.codecFor(
                                                            dev.zentetec.core.protocol.mcp.v2025_11_25
                                                                    .models.SamplingMessage.class)
                                                    .decode(parser));
                        }
                        messagesList = (java.util.List<
                                        dev.zentetec.core.protocol.mcp.v2025_11_25.models.SamplingMessage>)
                                (java.util.List<?>) list;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "modelPreferences":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        modelPreferences = (dev.zentetec.core.protocol.mcp.v2025_11_25.models.ModelPreferences)
                                CodecRegistry.codecFor(
                                                dev.zentetec.core.protocol.mcp.v2025_11_25.models.ModelPreferences
                                                        .class)
                                        .decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "systemPrompt":
                    systemPrompt = parser.getString();
                    break;
                case "includeContext":
                    includeContext = parser.getString();
                    break;
                case "temperature":
                    // getDoubleValue also accepts an integer token, so "temperature": 1 is stored
                    // as 1.0.
                    temperature = parser.getDoubleValue();
                    break;
                case "maxTokens":
                    // An integer such as "maxTokens": 1024 arrives as an integer token and is
                    // stored as 1024.0.
                    maxTokens = parser.getDoubleValue();
                    break;
                case "stopSequences":
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        java.util.ArrayList<java.lang.String> list = new java.util.ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // Each stop sequence goes through decodeValue, so a null entry in the
                            // array becomes a null element.
                            list.add(decodeValue(parser, java.lang.String.class));
                        }
                        stopSequencesList = (java.util.List<java.lang.String>) list;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "metadata":
                    // metadata keeps any JSON value as a tree. An explicit null comes back as
                    // null, so it is treated like an absent member and encode does not write it.
                    metadata = decodeValue(parser, tools.jackson.databind.JsonNode.class);
                    break;
                case "tools":
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        java.util.ArrayList<dev.zentetec.core.protocol.mcp.v2025_11_25.models.Tool> list =
                                new java.util.ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            // Tools elements are decoded the same way as messages: one registry
                            // codec call per element, starting with the parser on the element's
                            // START_OBJECT.
                            list.add(
                                    (dev.zentetec.core.protocol.mcp.v2025_11_25.models.Tool)
                                            CodecRegistry.codecFor(
                                                            dev.zentetec.core.protocol.mcp.v2025_11_25
                                                                    .models.Tool.class)
                                                    .decode(parser));
                        }
                        toolsList = (java.util.List<dev.zentetec.core.protocol.mcp.v2025_11_25.models.Tool>)
                                (java.util.List<?>) list;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "toolChoice":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        toolChoice = (dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolChoice)
                                CodecRegistry.codecFor(
                                                dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolChoice.class)
                                        .decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "_meta":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        java.util.LinkedHashMap<java.lang.String, tools.jackson.databind.JsonNode> map =
                                new java.util.LinkedHashMap<>();
                        // This loop walks the _meta object's own members. readValueAsTree consumes
                        // each value fully, nested objects included, so each pass lands on the
                        // next key or on the closing END_OBJECT. The LinkedHashMap keeps the keys
                        // in input order for encode.
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String key = parser.currentName();
                            parser.nextToken();
                            map.put(key, (tools.jackson.databind.JsonNode) parser.readValueAsTree());
                        }
                        _metaMap = (java.util.Map<java.lang.String, tools.jackson.databind.JsonNode>) map;
                    } else {
                        parser.skipChildren();
                    }
                    break;
                case "task":
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        task = (dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskMetadata)
                                CodecRegistry.codecFor(
                                                dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskMetadata
                                                        .class)
                                        .decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                    break;
                default:
                    parser.skipChildren();
            }
        }
        // The arguments are positional. systemPrompt and includeContext are both Strings, so
        // swapping their places here would still compile.
        return new CreateMessageRequestParams(
                messagesList,
                modelPreferences,
                systemPrompt,
                includeContext,
                temperature,
                maxTokens,
                stopSequencesList,
                metadata,
                toolsList,
                toolChoice,
                _metaMap,
                task);
    }

    @Override
    public void encode(JsonGenerator gen, CreateMessageRequestParams value) throws java.io.IOException {
        gen.writeStartObject();
        // messages is written on every call, with no null check, and each element goes through the
        // SamplingMessage codec.
        gen.writeArrayPropertyStart("messages");
        for (dev.zentetec.core.protocol.mcp.v2025_11_25.models.SamplingMessage item : value.messages()) {
            CodecRegistry.codecFor(
                            dev.zentetec.core.protocol.mcp.v2025_11_25.models.SamplingMessage.class)
                    .encode(gen, item);
        }
        gen.writeEndArray();
        if (value.modelPreferences() != null) {
            // writeName emits only the key. The registry codec then writes the whole object value,
            // braces included.
            gen.writeName("modelPreferences");
            CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2025_11_25.models.ModelPreferences.class)
                    .encode(gen, value.modelPreferences());
        }
        if (value.systemPrompt() != null) gen.writeStringProperty("systemPrompt", value.systemPrompt());
        if (value.includeContext() != null)
            gen.writeStringProperty("includeContext", value.includeContext());
        if (value.temperature() != null) gen.writeNumberProperty("temperature", value.temperature());
        // Written without a null check because the component is a primitive.
        gen.writeNumberProperty("maxTokens", value.maxTokens());
        if (value.stopSequences() != null) {
            gen.writeArrayPropertyStart("stopSequences");
            for (java.lang.String item : value.stopSequences()) {
                encodeValue(gen, item);
            }
            gen.writeEndArray();
        }
        if (value.metadata() != null) {
            gen.writeName("metadata");
            // encodeValue writes the metadata tree raw from its text form, so its structure is
            // reproduced as it was decoded.
            encodeValue(gen, value.metadata());
        }
        if (value.tools() != null) {
            gen.writeArrayPropertyStart("tools");
            for (dev.zentetec.core.protocol.mcp.v2025_11_25.models.Tool item : value.tools()) {
                CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2025_11_25.models.Tool.class)
                        .encode(gen, item);
            }
            gen.writeEndArray();
        }
        if (value.toolChoice() != null) {
            gen.writeName("toolChoice");
            CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolChoice.class)
                    .encode(gen, value.toolChoice());
        }
        if (value._meta() != null) {
            gen.writeObjectPropertyStart("_meta");
            for (java.util.Map.Entry<java.lang.String, tools.jackson.databind.JsonNode> entry :
                    value._meta().entrySet()) {
                // Each _meta value is spliced in as raw JSON text from its tree, in the map's
                // iteration order.
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        if (value.task() != null) {
            gen.writeName("task");
            CodecRegistry.codecFor(dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskMetadata.class)
                    .encode(gen, value.task());
        }
        gen.writeEndObject();
    }

    /**
     * A JSON null token gives null. String, Boolean, Long and Double read the scalar, and every
     * other type reads the current value as a tree.
     */
    @SuppressWarnings({"unchecked", "rawtypes", "CastCanBeRemovedNarrowingVariableType"})
    private static <T> T decodeValue(JsonParser parser, Class<T> type) throws java.io.IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) return null;
        if (type == java.lang.String.class) return (T) parser.getString();
        if (type == java.lang.Boolean.class || type == boolean.class) return (T)
                (Boolean) parser.getBooleanValue();
        if (type == java.lang.Long.class || type == long.class) return (T)
                (Long) parser.getLongValue();
        if (type == java.lang.Double.class || type == double.class) return (T)
                (Double) parser.getDoubleValue();
        if (type == tools.jackson.databind.JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * A JsonNode is written raw from its text, and an unrecognised object is written as its
     * toString string.
     */
    protected static <T> void encodeValue(JsonGenerator gen, T value) throws java.io.IOException {
        if (value == null) {
            gen.writeNull();
        } else if (value instanceof java.lang.String s) {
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
