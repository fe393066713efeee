/*
 * Cross-checks McpMethodDispatch against a CodecRegistry and the constants of McpMethodRegistry.
 * Every public field value must be a method with a matching descriptor. Its request and result
 * types must resolve to codecs of the same class as codecFor gives. The set of these names must
 * equal knownMethods(). A method outside that set falls back to UnknownRequest, which has no
 * result type and round trips through UnknownRequestCodec.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.zentetec.core.protocol.mcp.v2026_07_28.McpMethodDispatch;
import dev.zentetec.core.protocol.mcp.v2026_07_28.McpMethodRegistry;
import dev.zentetec.core.protocol.mcp.v2026_07_28.MethodDescriptor;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.UnknownRequest;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class McpMethodDispatchTest {

    @Test
    void everyRegistryNameDispatchesToTypesTheRegistryCodecsDecode() throws IllegalAccessException {
        // The loop looks up each McpMethodRegistry method by name here, so every request kind
        // among those constants needs to be registered in this builder.
        CodecRegistry registry = CodecRegistry.builder().registerCallToolRequest().registerCompleteRequest()
                .registerDiscoverRequest().registerGetPromptRequest().registerListPromptsRequest()
                .registerListResourceTemplatesRequest().registerListResourcesRequest().registerListToolsRequest()
                .registerReadResourceRequest().registerSubscriptionsListenRequest().build();
        // The names are collected into a set so that, after the loop, they can be compared with
        // knownMethods() in both directions.
        Set<String> names = new HashSet<>();
        // getFields returns only public fields. field.get(null) and the String cast assume each
        // one is a static String constant.
        for (Field field : McpMethodRegistry.class.getFields()) {
            String method = (String) field.get(null);
            names.add(method);
            MethodDescriptor descriptor = McpMethodDispatch.get(method);
            assertNotNull(descriptor, method);
            assertEquals(method, descriptor.method());
            Codec<?> request = registry.requestCodec(method);
            // Result codecs are keyed by the result class that dispatch reports for the method,
            // not by the method name.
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
        @SuppressWarnings("unchecked")
        Codec<UnknownRequest> codec = (Codec<UnknownRequest>) CodecRegistry.codecFor(type);
        assertInstanceOf(UnknownRequestCodec.class, codec);
        // The message has no jsonrpc key, and the round trip requires the codec not to add one on
        // encode.
        String json = """
                {"id":"abc","method":"vendor/do","params":{"items":[1,2]}}""";
        UnknownRequest request = Json.roundTrip(codec, json);
        assertEquals("abc", request.id());
        assertEquals("vendor/do", request.method());
        assertEquals(2, request.params().get("items").size());
        // A numeric id with no params must also round trip, so an absent params object stays
        // absent after encoding.
        Json.roundTrip(codec, """
                {"id":7,"method":"vendor/do"}""");
    }
}
