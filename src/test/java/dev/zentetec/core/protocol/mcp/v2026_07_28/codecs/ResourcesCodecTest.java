/*
 * Round-trip tests for the resources/list, resources/templates/list and resources/read messages.
 * Request codecs are looked up by method name and result codecs by result class, and each is
 * checked by Json.same against codecFor. Envelope responses use codecFor directly. Each result
 * pairs one fully populated entry with a minimal one, and the tree comparison in roundTrip
 * requires that encoding neither drops the optional fields nor invents missing ones.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.BlobResourceContents;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourceTemplatesRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourceTemplatesResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourceTemplatesResultResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourcesRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourcesResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourcesResultResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceResultResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Resource;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Role;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.TextResourceContents;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class ResourcesCodecTest {

    /**
     * Only the three resource request methods are registered. The resultCodec lookups below rely
     * on this same registry.
     */
    private final CodecRegistry registry = CodecRegistry.builder().registerListResourcesRequest()
            .registerListResourceTemplatesRequest().registerReadResourceRequest().build();

    @Test
    void listResourcesRequest() throws IOException {
        // The params tree carries only a cursor, which is read back with get(...).asString().
        ListResourcesRequest request = Json.roundTrip(Json.same(
                registry.requestCodec("resources/list"), ListResourcesRequest.class), """
                {"jsonrpc":"2.0","id":"4","method":"resources/list","params":{"cursor":"r1"}}""");
        assertEquals("4", request.id());
        assertEquals("r1", request.params().get("cursor").asString());
    }

    @Test
    void listResourcesResultWithCacheFields() throws IOException {
        // This uses a plain roundTrip rather than the numeric variant, so the integral size and
        // ttlMs must re-encode as integers. Priority 0.8 must likewise re-encode with an equal
        // value. The lastModified string must also come back unchanged.
        ListResourcesResult result = Json.roundTrip(Json.same(
                registry.resultCodec(ListResourcesResult.class), ListResourcesResult.class), """
                {"resources":[{"uri":"file:///readme.md","name":"readme","title":"Read me","description":"Project notes",\
                "mimeType":"text/markdown","size":2048,"annotations":{"audience":["user","assistant"],"priority":0.8,\
                "lastModified":"2026-01-02T03:04:05Z"},"icons":[{"src":"https://example.com/r.png"},{"src":"https://example.com/r.svg"}],\
                "_meta":{"v":1}},{"uri":"file:///logo.png","name":"logo"}],"resultType":"complete","nextCursor":"r2","ttlMs":5000,\
                "cacheScope":"private"}""");
        Resource resource = result.resources().get(0);
        assertEquals(2048L, resource.size());
        // The audience array maps each string to a Role, so index 1, "assistant", becomes
        // Role.ASSISTANT.
        assertEquals(Role.ASSISTANT, resource.annotations().audience().get(1));
        assertEquals("logo", result.resources().get(1).name());
        assertEquals(5000L, result.ttlMs());
        assertEquals("private", result.cacheScope());
    }

    @Test
    void listResourcesResultResponse() throws IOException {
        // The second resource's uri is read through the envelope's result to show that list order
        // is kept.
        ListResourcesResultResponse response = Json.roundTrip(CodecRegistry.codecFor(ListResourcesResultResponse.class), """
                {"jsonrpc":"2.0","id":"4","result":{"resources":[{"uri":"file:///a.txt","name":"a"},\
                {"uri":"file:///b.txt","name":"b"}],"resultType":"complete","ttlMs":0,"cacheScope":"private"}}""");
        assertEquals("4", response.id());
        assertEquals("file:///b.txt", response.result().resources().get(1).uri());
    }

    @Test
    void listResourceTemplatesRequest() throws IOException {
        // The request is looked up under the nested method name resources/templates/list.
        ListResourceTemplatesRequest request = Json.roundTrip(Json.same(
                registry.requestCodec("resources/templates/list"), ListResourceTemplatesRequest.class), """
                {"jsonrpc":"2.0","id":"5","method":"resources/templates/list","params":{"cursor":"t1"}}""");
        assertEquals("t1", request.params().get("cursor").asString());
    }

    @Test
    void listResourceTemplatesResult() throws IOException {
        // Braces in uriTemplate are plain characters and must come back verbatim. The annotations
        // here carry only priority, and no other annotation key may appear on encode.
        ListResourceTemplatesResult result = Json.roundTrip(Json.same(
                registry.resultCodec(ListResourceTemplatesResult.class), ListResourceTemplatesResult.class), """
                {"resourceTemplates":[{"uriTemplate":"file:///logs/{day}.log","name":"logs","title":"Logs",\
                "description":"Daily logs","mimeType":"text/plain","annotations":{"priority":0.2},\
                "icons":[{"src":"https://example.com/l.png"},{"src":"https://example.com/l.svg"}],"_meta":{"v":1}},\
                {"uriTemplate":"db://{table}","name":"tables"}],"resultType":"complete","nextCursor":"t2","ttlMs":1000,\
                "cacheScope":"shared"}""");
        assertEquals("file:///logs/{day}.log", result.resourceTemplates().get(0).uriTemplate());
        assertEquals("tables", result.resourceTemplates().get(1).name());
        assertEquals(1000L, result.ttlMs());
    }

    @Test
    void listResourceTemplatesResultResponse() throws IOException {
        // The response holds two minimal templates, and get(1) checks their order inside the
        // enveloped result.
        ListResourceTemplatesResultResponse response = Json.roundTrip(
                CodecRegistry.codecFor(ListResourceTemplatesResultResponse.class), """
                {"jsonrpc":"2.0","id":"5","result":{"resourceTemplates":[{"uriTemplate":"db://{table}","name":"tables"},\
                {"uriTemplate":"file:///{path}","name":"files"}],\
                "resultType":"complete","ttlMs":0,"cacheScope":"private"}}""");
        assertEquals("5", response.id());
        assertEquals("files", response.result().resourceTemplates().get(1).name());
    }

    @Test
    void readResourceRequest() throws IOException {
        // The uri is the only typed param. The _meta with namespaced keys must survive the round
        // trip unchanged.
        ReadResourceRequest request = Json.roundTrip(Json.same(registry.requestCodec("resources/read"), ReadResourceRequest.class), """
                {"jsonrpc":"2.0","id":"6","method":"resources/read","params":{"uri":"file:///readme.md","_meta":{\
                "io.modelcontextprotocol/protocolVersion":"2026-07-28","io.modelcontextprotocol/clientCapabilities":{}}}}""");
        assertEquals("file:///readme.md", request.params().uri());
    }

    @Test
    void readResourceResultWithTextAndBlobContents() throws IOException {
        // Content entries carry no type key. The test requires the entry with text to decode as
        // TextResourceContents and the entry with blob as BlobResourceContents, each keeping its
        // mimeType.
        ReadResourceResult result = Json.roundTrip(Json.same(
                registry.resultCodec(ReadResourceResult.class), ReadResourceResult.class), """
                {"contents":[{"uri":"file:///readme.md","mimeType":"text/markdown","text":"# Notes"},\
                {"uri":"file:///logo.png","mimeType":"image/png","blob":"iVBORw0KGgo="}],\
                "resultType":"complete","ttlMs":60000,"cacheScope":"shared"}""");
        assertEquals("# Notes", assertInstanceOf(TextResourceContents.class, result.contents().get(0)).text());
        // blob() returns the same string as the input, so the codec keeps the blob as text.
        assertEquals("iVBORw0KGgo=", assertInstanceOf(BlobResourceContents.class, result.contents().get(1)).blob());
        assertEquals(60000L, result.ttlMs());
    }

    @Test
    void readResourceResultResponse() throws IOException {
        // The minimal entries omit mimeType, and they must still decode to the right contents type
        // inside the envelope.
        ReadResourceResultResponse response = Json.roundTrip(CodecRegistry.codecFor(ReadResourceResultResponse.class), """
                {"jsonrpc":"2.0","id":"6","result":{"contents":[{"uri":"file:///a.txt","text":"a"},\
                {"uri":"file:///b.bin","blob":"AAEC"}],"resultType":"complete","ttlMs":0,"cacheScope":"private"}}""");
        assertEquals("6", response.id());
        assertEquals("AAEC", assertInstanceOf(BlobResourceContents.class, response.result().contents().get(1)).blob());
    }
}
