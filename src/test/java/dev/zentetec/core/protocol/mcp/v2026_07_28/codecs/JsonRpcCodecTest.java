/*
 * Tests that the JSON-RPC notification codecs, several request and response codecs, and plain
 * Jackson reading of JSONRPCMessage all decode hand-written messages correctly. Codecs are looked
 * up by method name in a registry built per test instance, or by model class through
 * CodecRegistry.codecFor. Json.same checks that the two lookups agree before a round trip. Each
 * round trip decodes through Json.decode, which also requires the codec to stop on the closing
 * END_OBJECT with no tokens after it. It then re-encodes the value and compares JSON trees, so any
 * field that is dropped, added or retyped fails the test.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolResultResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CancelledNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ClientNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteResultResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.DiscoverRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.JSONRPCErrorResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.JSONRPCMessage;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.JSONRPCNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.JSONRPCRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.JSONRPCResultResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourcesRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListToolsResultResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.LoggingLevel;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.LoggingMessageNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ProgressNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceRequest;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class JsonRpcCodecTest {

    /**
     * Only these three notification methods are registered, and every notificationCodec lookup in
     * this class uses one of their names.
     */
    private final CodecRegistry registry = CodecRegistry.builder().registerCancelledNotification()
            .registerProgressNotification().registerLoggingMessageNotification().build();

    /**
     * One JSON text is decoded twice: once by the method-keyed codec as a CancelledNotification,
     * and once by the ClientNotification codec. Both decodes must round trip unchanged.
     */
    @Test
    void cancelledNotificationAlsoAsClientNotification() throws IOException {
        // A backslash at the end of a text-block line joins it to the next line with no newline,
        // so the JSON stays on one logical line.
        String json = """
                {"jsonrpc":"2.0","method":"notifications/cancelled","params":{"requestId":"3","reason":"User stopped it",\
                "_meta":{"io.modelcontextprotocol/subscriptionId":"s1"}}}""";
        // Json.same first asserts that the codec from notificationCodec has the same class as
        // codecFor(CancelledNotification.class), and only then passes it to roundTrip.
        CancelledNotification notification = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/cancelled"), CancelledNotification.class), json);
        assertEquals("3", notification.params().requestId());
        assertEquals("User stopped it", notification.params().reason());
        // Decoding as ClientNotification still yields the method string and reads the namespaced
        // _meta key back as subscriptionId().
        ClientNotification client = Json.roundTrip(CodecRegistry.codecFor(ClientNotification.class), json);
        assertEquals("notifications/cancelled", client.method());
        assertEquals("s1", client.params()._meta().subscriptionId());
    }

    @Test
    void progressNotification() throws IOException {
        // progress and total are numbers the model types as double, so 50 comes back as 50.0.
        ProgressNotification notification = Json.roundTripNumeric(Json.same(
                registry.notificationCodec("notifications/progress"), ProgressNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/progress","params":{"progressToken":"p1","progress":50,"total":100,\
                "message":"Half done"}}""");
        assertEquals("p1", notification.params().progressToken());
        assertEquals(50.0, notification.params().progress());
        assertEquals(100.0, notification.params().total());
    }

    @Test
    void loggingMessageNotification() throws IOException {
        // The data object holds arbitrary JSON, nested objects and arrays included. Here it is
        // read as a tree, so retries has size 2.
        LoggingMessageNotification notification = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/message"), LoggingMessageNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/message","params":{"level":"error","logger":"db",\
                "data":{"error":"Connection failed","retries":[1,2]},"_meta":{"io.modelcontextprotocol/subscriptionId":"s1"}}}""");
        assertEquals(LoggingLevel.ERROR, notification.params().level());
        assertEquals("db", notification.params().logger());
        assertEquals(2, notification.params().data().get("retries").size());
        assertEquals("s1", notification.params()._meta().subscriptionId());
    }

    /**
     * The roundTrip tree comparison sees number 7 and string "7" as different. Each case therefore
     * fails if a codec re-encodes a numeric id, requestId or progressToken as a string.
     */
    @Test
    void numericIdsAndTokensKeepTheirType() throws IOException {
        // A shared _meta fragment with a numeric progressToken is spliced into three of the
        // requests by formatted(). It carries no braces of its own because each template supplies
        // them.
        String meta = """
                "_meta":{"progressToken":3,"io.modelcontextprotocol/protocolVersion":"2026-07-28",\
                "io.modelcontextprotocol/clientCapabilities":{}}""";
        Json.roundTrip(CodecRegistry.codecFor(DiscoverRequest.class), """
                {"jsonrpc":"2.0","id":7,"method":"server/discover","params":{%s}}""".formatted(meta));
        Json.roundTrip(CodecRegistry.codecFor(ListResourcesRequest.class), """
                {"jsonrpc":"2.0","id":7,"method":"resources/list","params":{}}""");
        Json.roundTrip(CodecRegistry.codecFor(ReadResourceRequest.class), """
                {"jsonrpc":"2.0","id":7,"method":"resources/read","params":{%s,"uri":"file:///a"}}""".formatted(meta));
        Json.roundTrip(CodecRegistry.codecFor(CompleteRequest.class), """
                {"jsonrpc":"2.0","id":7,"method":"completion/complete","params":{"ref":{"type":"ref/prompt","name":"review"},\
                "argument":{"name":"language","value":"py"},%s}}""".formatted(meta));
        // The result responses place the numeric id at the envelope level, beside result.
        Json.roundTrip(CodecRegistry.codecFor(ListToolsResultResponse.class), """
                {"jsonrpc":"2.0","id":7,"result":{"tools":[],"resultType":"complete","ttlMs":0,"cacheScope":"private"}}""");
        Json.roundTrip(CodecRegistry.codecFor(CallToolResultResponse.class), """
                {"jsonrpc":"2.0","id":7,"result":{"content":[],"resultType":"complete"}}""");
        Json.roundTrip(CodecRegistry.codecFor(CompleteResultResponse.class), """
                {"jsonrpc":"2.0","id":7,"result":{"completion":{"values":["py"]},"resultType":"complete"}}""");
        Json.roundTrip(registry.notificationCodec("notifications/cancelled"), """
                {"jsonrpc":"2.0","method":"notifications/cancelled","params":{"requestId":7}}""");
        // This case uses roundTripNumeric because progress is a double, so 1 comes back as 1.0. A
        // progressToken re-encoded as the string "3" would still fail, since the comparator treats
        // only number pairs as equal by value.
        Json.roundTripNumeric(registry.notificationCodec("notifications/progress"), """
                {"jsonrpc":"2.0","method":"notifications/progress","params":{"progressToken":3,"progress":1}}""");
        // This path bypasses the codecs. Jackson databind reads into JSONRPCMessage and
        // valueToTree writes it back, and the id must still be a number afterwards.
        JSONRPCMessage request = Json.MAPPER.readValue("""
                {"jsonrpc":"2.0","id":7,"method":"tools/list"}""", JSONRPCMessage.class);
        assertTrue(Json.MAPPER.valueToTree(request).get("id").isNumber());
    }

    /**
     * The four messages differ only in which top-level keys they carry: id with method, method
     * alone, id with result, and id with error. assertInstanceOf checks which subtype Jackson
     * built from each one.
     */
    @Test
    void jacksonDeducesRequestNotificationAndResponse() {
        JSONRPCRequest request = assertInstanceOf(JSONRPCRequest.class, Json.MAPPER.readValue("""
                {"jsonrpc":"2.0","id":"5","method":"tools/list","params":{"cursor":"c"}}""", JSONRPCMessage.class));
        assertEquals("5", request.id());
        // Generic request params stay a JSON tree, so fields are read with get(...).asString()
        // rather than typed accessors.
        assertEquals("c", request.params().get("cursor").asString());
        JSONRPCNotification notification = assertInstanceOf(JSONRPCNotification.class, Json.MAPPER.readValue("""
                {"jsonrpc":"2.0","method":"notifications/progress","params":{"progressToken":"p","progress":1}}""",
                JSONRPCMessage.class));
        assertEquals("notifications/progress", notification.method());
        assertEquals(1, notification.params().get("progress").intValue());
        assertEquals("5", assertInstanceOf(JSONRPCResultResponse.class, Json.MAPPER.readValue("""
                {"jsonrpc":"2.0","id":"5","result":{}}""", JSONRPCMessage.class)).id());
        assertEquals("Method not found", assertInstanceOf(JSONRPCErrorResponse.class, Json.MAPPER.readValue("""
                {"jsonrpc":"2.0","id":"5","error":{"code":-32601,"message":"Method not found"}}""",
                JSONRPCMessage.class)).error().message());
    }
}
