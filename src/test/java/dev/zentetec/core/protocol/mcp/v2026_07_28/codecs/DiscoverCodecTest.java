/*
 * Round-trips the server discovery request, its result and the full response envelope. The request
 * puts every namespaced request meta key into params._meta, and the test checks that each key
 * decodes into its typed field on RequestMetaObject. The result carries server capabilities,
 * caching fields and server info under _meta. The response test wraps a minimal result in a
 * JSON-RPC envelope, using a codec from CodecRegistry.codecFor.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zentetec.core.protocol.mcp.v2026_07_28.McpProtocolVersion;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.DiscoverRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.DiscoverResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.DiscoverResultResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.LoggingLevel;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.RequestMetaObject;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ServerCapabilities;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class DiscoverCodecTest {

    /**
     * Registers only the discovery request. The result codec comes from this registry by class.
     */
    private final CodecRegistry registry = CodecRegistry.builder().registerDiscoverRequest().build();

    @Test
    void discoverRequestWithEveryRequestMetaPart() throws IOException {
        // The _meta object holds a progress token plus the namespaced protocol version, client
        // info, client capabilities and log level, so every RequestMetaObject field is filled.
        DiscoverRequest request = Json.roundTrip(Json.same(registry.requestCodec("server/discover"), DiscoverRequest.class), """
                {"jsonrpc":"2.0","id":"1","method":"server/discover","params":{"_meta":{"progressToken":"p0",\
                "io.modelcontextprotocol/protocolVersion":"2026-07-28",\
                "io.modelcontextprotocol/clientInfo":{"name":"desk","version":"2.1","title":"Desk","description":"A desk client",\
                "websiteUrl":"https://example.com","icons":[{"src":"https://example.com/d.png"},{"src":"https://example.com/d.svg"}]},\
                "io.modelcontextprotocol/clientCapabilities":{"experimental":{"trace":{}},"roots":{"listChanged":true},\
                "sampling":{"context":{},"tools":{}},"elicitation":{"form":{},"url":{}},"extensions":{"io.example/ui":{}}},\
                "io.modelcontextprotocol/logLevel":"warning"}}}""");
        RequestMetaObject meta = request.params()._meta();
        // The id is the JSON string "1" and comes back as a string.
        assertEquals("1", request.id());
        assertEquals("p0", meta.progressToken());
        // The wire protocol version must equal McpProtocolVersion.VERSION, so this payload has to
        // change if that constant changes.
        assertEquals(McpProtocolVersion.VERSION, meta.protocolVersion());
        assertEquals("https://example.com/d.svg", meta.clientInfo().icons().get(1).src());
        // roots is kept as a JSON tree, so listChanged is read by key.
        assertTrue(meta.clientCapabilities().roots().get("listChanged").asBoolean());
        // Empty objects such as sampling.tools decode to non-null values, so an empty object
        // present on the wire stays distinguishable from an absent key.
        assertNotNull(meta.clientCapabilities().sampling().tools());
        assertNotNull(meta.clientCapabilities().elicitation().url());
        // The lowercase wire value warning maps to LoggingLevel.WARNING.
        assertEquals(LoggingLevel.WARNING, meta.logLevel());
    }

    @Test
    void discoverResultWithServerCapabilities() throws IOException {
        // Capabilities mix typed sections (resources, tools) with experimental and extensions maps
        // of free-form trees. The top-level _meta carries typed server info.
        DiscoverResult result = Json.roundTrip(Json.same(registry.resultCodec(DiscoverResult.class), DiscoverResult.class), """
                {"supportedVersions":["2025-11-25","2026-07-28"],"capabilities":{"experimental":{"trace":{}},\
                "logging":{},"completions":{},"prompts":{"listChanged":true},"resources":{"subscribe":true,"listChanged":false},\
                "tools":{"listChanged":true},"extensions":{"io.example/ui":{"version":2}}},"instructions":"Ask for the weather",\
                "_meta":{"io.modelcontextprotocol/serverInfo":{"name":"weather","version":"1.0"}},\
                "resultType":"complete","ttlMs":60000,"cacheScope":"shared"}""");
        assertEquals("2026-07-28", result.supportedVersions().get(1));
        ServerCapabilities capabilities = result.capabilities();
        assertTrue(capabilities.resources().subscribe());
        assertTrue(capabilities.tools().listChanged());
        // extensions is keyed by extension name, and each value is a tree, so version is read as a
        // tree number.
        assertEquals(2, capabilities.extensions().get("io.example/ui").get("version").intValue());
        assertEquals("weather", result._meta().serverInfo().name());
        // ttlMs is read as a long.
        assertEquals(60000L, result.ttlMs());
        assertEquals("shared", result.cacheScope());
    }

    @Test
    void discoverResultResponse() throws IOException {
        // The envelope pairs the id with a nested result. The minimal result shows that empty
        // capabilities and a ttlMs of zero are accepted.
        DiscoverResultResponse response = Json.roundTrip(CodecRegistry.codecFor(DiscoverResultResponse.class), """
                {"jsonrpc":"2.0","id":"1","result":{"supportedVersions":["2025-11-25","2026-07-28"],"capabilities":{},\
                "resultType":"complete","ttlMs":0,"cacheScope":"private"}}""");
        assertEquals("1", response.id());
        assertEquals("private", response.result().cacheScope());
    }
}
