/*
 * Checks that tool listing and tool calling messages decode through codecs from a CodecRegistry.
 * Requests are looked up by method name and results by class, while whole response envelopes and
 * the standalone ToolResultContent come from the static CodecRegistry.codecFor. Each test hands a
 * JSON text to Json.roundTrip and asserts on the returned model. The assertions reach from
 * envelope fields into nested lists, polymorphic content blocks and free-form JSON values.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.AudioContent;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolResultResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.EmbeddedResource;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ImageContent;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListToolsRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListToolsResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListToolsResultResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceLink;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.TextContent;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.TextResourceContents;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Tool;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolResultContent;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class ToolsCodecTest {

    /**
     * Only the two request methods are registered. Results are looked up by class through
     * resultCodec, and responses and ToolResultContent through the static codecFor.
     */
    private final CodecRegistry registry = CodecRegistry.builder().registerListToolsRequest()
            .registerCallToolRequest().build();

    @Test
    void listToolsRequest() throws IOException {
        // params is read with get(...).asString(), so for this request it is a JSON tree rather
        // than a typed record; the id stays the string "2".
        ListToolsRequest request = Json.roundTrip(Json.same(registry.requestCodec("tools/list"), ListToolsRequest.class), """
                {"jsonrpc":"2.0","id":"2","method":"tools/list","params":{"cursor":"c1"}}""");
        assertEquals("2", request.id());
        assertEquals("c1", request.params().get("cursor").asString());
    }

    @Test
    void listToolsResultWithCacheFields() throws IOException {
        // The first tool fills every optional field, while the second gives only a name and an
        // inputSchema, so one list covers both a full and a minimal tool. Several assertions read
        // second entries of nested lists. For example, icons[0].sizes is ["48x48","96x96"], so
        // get(1) must be "96x96", and icons[1] is the entry whose theme is "dark". nextCursor,
        // ttlMs and cacheScope sit beside tools at the top level of the result.
        ListToolsResult result = Json.roundTrip(Json.same(registry.resultCodec(ListToolsResult.class), ListToolsResult.class), """
                {"tools":[{"name":"weather","title":"Weather","description":"Gets the weather",\
                "inputSchema":{"type":"object","properties":{"city":{"type":"string"}},"required":["city"]},\
                "outputSchema":{"type":"object"},\
                "annotations":{"title":"Weather","readOnlyHint":true,"destructiveHint":false,"idempotentHint":true,"openWorldHint":true},\
                "icons":[{"src":"https://example.com/w.png","mimeType":"image/png","sizes":["48x48","96x96"],"theme":"light"},\
                {"src":"https://example.com/w.svg","theme":"dark"}],"_meta":{"v":1}},\
                {"name":"echo","inputSchema":{"type":"object"}}],\
                "resultType":"complete","nextCursor":"c2","ttlMs":30000,"cacheScope":"shared"}""");
        Tool tool = result.tools().get(0);
        assertTrue(tool.annotations().readOnlyHint());
        assertEquals("96x96", tool.icons().get(0).sizes().get(1));
        assertEquals("dark", tool.icons().get(1).theme());
        assertEquals("echo", result.tools().get(1).name());
        assertEquals("c2", result.nextCursor());
        assertEquals(30000L, result.ttlMs());
        assertEquals("shared", result.cacheScope());
    }

    @Test
    void listToolsResultResponse() throws IOException {
        // The result sits inside a jsonrpc envelope with an id. Its second tool has an empty
        // inputSchema object and ttlMs is zero; both are edge values that still decode, and the
        // name "time" is then read from index 1.
        ListToolsResultResponse response = Json.roundTrip(CodecRegistry.codecFor(ListToolsResultResponse.class), """
                {"jsonrpc":"2.0","id":"2","result":{"tools":[{"name":"echo","inputSchema":{"type":"object"}},\
                {"name":"time","inputSchema":{}}],"resultType":"complete","ttlMs":0,"cacheScope":"private"}}""");
        assertEquals("2", response.id());
        assertEquals("time", response.result().tools().get(1).name());
    }

    @Test
    void callToolRequest() throws IOException {
        // arguments is a free-form object read with get(...).intValue(), so the value 3 stays a
        // JSON number instead of being bound to a field. progressToken shares _meta with
        // namespaced keys but is still read through a typed accessor.
        CallToolRequest request = Json.roundTrip(Json.same(registry.requestCodec("tools/call"), CallToolRequest.class), """
                {"jsonrpc":"2.0","id":"3","method":"tools/call","params":{"name":"weather",\
                "arguments":{"city":"Paris","days":3},"_meta":{"progressToken":"p1",\
                "io.modelcontextprotocol/protocolVersion":"2026-07-28","io.modelcontextprotocol/clientCapabilities":{}}}}""");
        assertEquals("weather", request.params().name());
        assertEquals(3, request.params().arguments().get("days").intValue());
        assertEquals("p1", request.params()._meta().progressToken());
    }

    @Test
    void callToolResultWithContentBlocksAndStructuredContent() throws IOException {
        // The content array holds one block for each type tag: text, image, audio, resource_link
        // and resource, in that order. Each assertInstanceOf checks that the type field chose the
        // matching class and returns the cast block so its fields can be read. The embedded
        // resource's inner object has text but no type tag, yet it is asserted to decode as
        // TextResourceContents. structuredContent is free-form JSON, so "unit" is read with
        // get(...).asString().
        CallToolResult result = Json.roundTrip(Json.same(registry.resultCodec(CallToolResult.class), CallToolResult.class), """
                {"content":[{"type":"text","text":"Sunny","annotations":{"audience":["user","assistant"],"priority":0.5}},\
                {"type":"image","data":"iVBORw0KGgo=","mimeType":"image/png"},\
                {"type":"audio","data":"UklGRg==","mimeType":"audio/wav"},\
                {"type":"resource_link","uri":"file:///forecast.txt","name":"forecast","mimeType":"text/plain","size":120},\
                {"type":"resource","resource":{"uri":"file:///today.txt","mimeType":"text/plain","text":"22 C",\
                "_meta":{"source":"station"}}}],\
                "structuredContent":{"temperature":22,"unit":"C"},"isError":false,"resultType":"complete"}""");
        TextContent text = assertInstanceOf(TextContent.class, result.content().get(0));
        assertEquals("Sunny", text.text());
        assertEquals(2, text.annotations().audience().size());
        assertEquals("image/png", assertInstanceOf(ImageContent.class, result.content().get(1)).mimeType());
        assertEquals("audio/wav", assertInstanceOf(AudioContent.class, result.content().get(2)).mimeType());
        assertEquals(120L, assertInstanceOf(ResourceLink.class, result.content().get(3)).size());
        EmbeddedResource embedded = assertInstanceOf(EmbeddedResource.class, result.content().get(4));
        assertEquals("22 C", assertInstanceOf(TextResourceContents.class, embedded.resource()).text());
        assertEquals("C", result.structuredContent().get("unit").asString());
        assertFalse(result.isError());
    }

    @Test
    void callToolResultResponse() throws IOException {
        // In this response type, content is reached through additionalProperties and walked as raw
        // JSON, content[1].text, rather than through a typed field; resultType is read through its
        // own accessor.
        CallToolResultResponse response = Json.roundTrip(CodecRegistry.codecFor(CallToolResultResponse.class), """
                {"jsonrpc":"2.0","id":"3","result":{"content":[{"type":"text","text":"Sunny"},{"type":"text","text":"22 C"}],\
                "resultType":"complete"}}""");
        assertEquals("3", response.id());
        assertEquals("complete", response.result().resultType());
        assertEquals("22 C", response.result().additionalProperties().get("content").get(1).get("text").asString());
    }

    @Test
    void toolResultContentWithoutContent() throws IOException {
        // A tool_result block with no content member decodes with content() returning null rather
        // than an empty list, and isError true is accepted alongside it.
        ToolResultContent content = Json.roundTrip(CodecRegistry.codecFor(ToolResultContent.class), """
                {"type":"tool_result","toolUseId":"call1","isError":true}""");
        assertEquals("call1", content.toolUseId());
        assertNull(content.content());
    }
}
