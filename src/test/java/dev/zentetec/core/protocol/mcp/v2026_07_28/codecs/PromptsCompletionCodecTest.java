/*
 * Round-trip tests for the prompts/list, prompts/get and completion/complete messages. Request
 * codecs are taken from the registry by method name and result codecs by result class, and
 * Json.same checks both against codecFor. Response envelopes come straight from codecFor. The JSON
 * mixes fully populated entries with ones holding only a name. Because the re-encoded tree must
 * equal the input, an optional field must be written back when present and left out when absent.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.EmbeddedResource;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.GetPromptRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.GetPromptResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.GetPromptResultResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListPromptsRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListPromptsResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListPromptsResultResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Prompt;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Role;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.TextContent;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class PromptsCompletionCodecTest {

    /**
     * The registry only registers request methods. The resultCodec lookups below still depend on
     * it to supply the matching result codecs.
     */
    private final CodecRegistry registry = CodecRegistry.builder().registerListPromptsRequest()
            .registerGetPromptRequest().registerCompleteRequest().build();

    @Test
    void listPromptsRequest() throws IOException {
        // ListPromptsRequest params are a JSON tree, so cursor is read through
        // get(...).asString().
        ListPromptsRequest request = Json.roundTrip(Json.same(registry.requestCodec("prompts/list"), ListPromptsRequest.class), """
                {"jsonrpc":"2.0","id":"7","method":"prompts/list","params":{"cursor":"p1"}}""");
        assertEquals("7", request.id());
        assertEquals("p1", request.params().get("cursor").asString());
    }

    @Test
    void listPromptsResultWithCacheFields() throws IOException {
        // The first prompt carries every optional field, while the second prompt and the second
        // argument carry only name. The tree comparison fails if encoding adds defaults to those
        // sparse entries. ttlMs is read as a long, so the check uses 10000L.
        ListPromptsResult result = Json.roundTrip(Json.same(registry.resultCodec(ListPromptsResult.class), ListPromptsResult.class), """
                {"prompts":[{"name":"review","title":"Code review","description":"Reviews code",\
                "arguments":[{"name":"code","title":"Code","description":"The code","required":true},{"name":"style"}],\
                "icons":[{"src":"https://example.com/p.png"},{"src":"https://example.com/p.svg"}],"_meta":{"v":1}},{"name":"summary"}],\
                "resultType":"complete","nextCursor":"p2","ttlMs":10000,"cacheScope":"shared"}""");
        Prompt prompt = result.prompts().get(0);
        assertTrue(prompt.arguments().get(0).required());
        assertEquals("style", prompt.arguments().get(1).name());
        assertEquals("summary", result.prompts().get(1).name());
        assertEquals(10000L, result.ttlMs());
        assertEquals("shared", result.cacheScope());
    }

    @Test
    void listPromptsResultResponse() throws IOException {
        // The response wraps the same result inside a JSON-RPC envelope. Both id and the nested
        // prompts must survive the round trip.
        ListPromptsResultResponse response = Json.roundTrip(CodecRegistry.codecFor(ListPromptsResultResponse.class), """
                {"jsonrpc":"2.0","id":"7","result":{"prompts":[{"name":"review"},{"name":"summary"}],\
                "resultType":"complete","ttlMs":0,"cacheScope":"private"}}""");
        assertEquals("7", response.id());
        assertEquals("summary", response.result().prompts().get(1).name());
    }

    @Test
    void getPromptRequest() throws IOException {
        // The prompt arguments map and the namespaced _meta keys must re-encode with the same
        // structure.
        GetPromptRequest request = Json.roundTrip(Json.same(registry.requestCodec("prompts/get"), GetPromptRequest.class), """
                {"jsonrpc":"2.0","id":"8","method":"prompts/get","params":{"name":"review","arguments":{"code":"x = 1"},\
                "_meta":{"io.modelcontextprotocol/protocolVersion":"2026-07-28","io.modelcontextprotocol/clientCapabilities":{}}}}""");
        assertEquals("review", request.params().name());
        assertEquals("x = 1", request.params().arguments().get("code").asString());
    }

    @Test
    void getPromptResult() throws IOException {
        // Message content is chosen by its type key: "text" decodes to TextContent and "resource"
        // to EmbeddedResource. The embedded resource's own _meta must also be re-encoded.
        GetPromptResult result = Json.roundTrip(Json.same(registry.resultCodec(GetPromptResult.class), GetPromptResult.class), """
                {"description":"Reviews code","messages":[{"role":"user","content":{"type":"text","text":"Review x = 1"}},\
                {"role":"assistant","content":{"type":"resource","resource":{"uri":"file:///style.md","text":"Use spaces",\
                "_meta":{"v":1}}}}],"resultType":"complete"}""");
        assertEquals(Role.USER, result.messages().get(0).role());
        assertEquals("Review x = 1", assertInstanceOf(TextContent.class, result.messages().get(0).content()).text());
        assertEquals(Role.ASSISTANT, result.messages().get(1).role());
        assertInstanceOf(EmbeddedResource.class, result.messages().get(1).content());
    }

    @Test
    void getPromptResultResponse() throws IOException {
        // This result is read through additionalProperties, so messages is held there as a raw
        // JSON entry with 2 elements rather than a typed list. It must still be written back on
        // encode.
        GetPromptResultResponse response = Json.roundTrip(CodecRegistry.codecFor(GetPromptResultResponse.class), """
                {"jsonrpc":"2.0","id":"8","result":{"messages":[{"role":"user","content":{"type":"text","text":"Hi"}},\
                {"role":"assistant","content":{"type":"text","text":"Hello"}}],\
                "resultType":"complete"}}""");
        assertEquals("8", response.id());
        assertEquals("complete", response.result().resultType());
        assertEquals(2, response.result().additionalProperties().get("messages").size());
    }

    @Test
    void completeRequestWithPromptReference() throws IOException {
        // The ref object carries type "ref/prompt". The context arguments are an untyped tree,
        // read with nested get calls.
        CompleteRequest request = Json.roundTrip(Json.same(registry.requestCodec("completion/complete"), CompleteRequest.class), """
                {"jsonrpc":"2.0","id":"9","method":"completion/complete","params":{"ref":{"type":"ref/prompt","name":"review"},\
                "argument":{"name":"language","value":"py"},"context":{"arguments":{"style":"pep8"}},\
                "_meta":{"io.modelcontextprotocol/protocolVersion":"2026-07-28","io.modelcontextprotocol/clientCapabilities":{}}}}""");
        assertEquals("review", request.params().ref().name());
        assertEquals("py", request.params().argument().value());
        assertEquals("pep8", request.params().context().get("arguments").get("style").asString());
    }

    @Test
    void completeResult() throws IOException {
        // total is a number the model types as Double, so 10 comes back as 10.0.
        CompleteResult result = Json.roundTripNumeric(Json.same(registry.resultCodec(CompleteResult.class), CompleteResult.class), """
                {"completion":{"values":["python","pytorch"],"total":10,"hasMore":true},"resultType":"complete"}""");
        assertEquals("pytorch", result.completion().values().get(1));
        assertEquals(10.0, result.completion().total());
        assertTrue(result.completion().hasMore());
    }
}
