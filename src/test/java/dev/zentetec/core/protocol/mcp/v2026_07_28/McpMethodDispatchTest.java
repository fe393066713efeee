package dev.zentetec.core.protocol.mcp.v2026_07_28;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.Codec;
import dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CodecRegistry;
import dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.UnknownRequestCodec;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.UnknownRequest;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.databind.json.JsonMapper;

class McpMethodDispatchTest {

    private static final JsonMapper MAPPER = JsonMapper.builder().build();

    @Test
    void everyRegistryNameDispatchesToTypesTheRegistryCodecsDecode() throws IllegalAccessException {
        CodecRegistry registry = CodecRegistry.builder().registerCallToolRequest().registerCompleteRequest()
                .registerDiscoverRequest().registerGetPromptRequest().registerListPromptsRequest()
                .registerListResourceTemplatesRequest().registerListResourcesRequest().registerListToolsRequest()
                .registerReadResourceRequest().registerSubscriptionsListenRequest().build();
        Set<String> names = new HashSet<>();
        for (Field field : McpMethodRegistry.class.getFields()) {
            String method = (String) field.get(null);
            names.add(method);
            MethodDescriptor descriptor = McpMethodDispatch.get(method);
            assertNotNull(descriptor, method);
            assertEquals(method, descriptor.method());
            Codec<?> request = registry.requestCodec(method);
            Codec<?> result = registry.resultCodec(McpMethodDispatch.resultType(method));
            assertEquals(CodecRegistry.codecFor(McpMethodDispatch.requestType(method)).getClass(), request.getClass(), method);
            assertEquals(CodecRegistry.codecFor(McpMethodDispatch.resultType(method)).getClass(), result.getClass(), method);
        }
        assertEquals(names, McpMethodDispatch.knownMethods());
    }

    @Test
    void unknownMethodDecodesAsUnknownRequest() throws IOException {
        Class<?> type = McpMethodDispatch.requestType("vendor/do");
        assertSame(UnknownRequest.class, type);
        assertNull(McpMethodDispatch.resultType("vendor/do"));
        Codec<?> codec = CodecRegistry.codecFor(type);
        assertInstanceOf(UnknownRequestCodec.class, codec);
        String json = """
                {"id":"abc","method":"vendor/do","params":{"items":[1,2]}}""";
        UnknownRequest request = (UnknownRequest) roundTrip(codec, json);
        assertEquals("abc", request.id());
        assertEquals("vendor/do", request.method());
        assertEquals(2, request.params().get("items").size());
        roundTrip(codec, """
                {"id":7,"method":"vendor/do"}""");
    }

    private static <T> T roundTrip(Codec<T> codec, String json) throws IOException {
        T value;
        try (JsonParser p = MAPPER.createParser(json)) {
            p.nextToken();
            value = codec.decode(p);
        }
        StringWriter out = new StringWriter();
        try (JsonGenerator gen = MAPPER.createGenerator(out)) {
            codec.encode(gen, value);
        }
        assertEquals(MAPPER.readTree(json), MAPPER.readTree(out.toString()));
        return value;
    }
}
