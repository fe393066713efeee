package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CancelledNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ClientNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.JSONRPCErrorResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.JSONRPCMessage;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.JSONRPCNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.JSONRPCRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.JSONRPCResultResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.LoggingLevel;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.LoggingMessageNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ProgressNotification;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class JsonRpcCodecTest {

    private final CodecRegistry registry = CodecRegistry.builder().registerCancelledNotification()
            .registerProgressNotification().registerLoggingMessageNotification().build();

    @Test
    void cancelledNotificationAlsoAsClientNotification() throws IOException {
        String json = """
                {"jsonrpc":"2.0","method":"notifications/cancelled","params":{"requestId":"3","reason":"User stopped it",\
                "_meta":{"io.modelcontextprotocol/subscriptionId":"s1"}}}""";
        CancelledNotification notification = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/cancelled"), CancelledNotification.class), json);
        assertEquals("3", notification.params().requestId());
        assertEquals("User stopped it", notification.params().reason());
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
        LoggingMessageNotification notification = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/message"), LoggingMessageNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/message","params":{"level":"error","logger":"db",\
                "data":{"error":"Connection failed","retries":[1,2]},"_meta":{"io.modelcontextprotocol/subscriptionId":"s1"}}}""");
        assertEquals(LoggingLevel.ERROR, notification.params().level());
        assertEquals("db", notification.params().logger());
        assertEquals(2, notification.params().data().get("retries").size());
        assertEquals("s1", notification.params()._meta().subscriptionId());
    }

    @Test
    void jacksonDeducesRequestNotificationAndResponse() {
        JSONRPCRequest request = assertInstanceOf(JSONRPCRequest.class, Json.MAPPER.readValue("""
                {"jsonrpc":"2.0","id":"5","method":"tools/list","params":{"cursor":"c"}}""", JSONRPCMessage.class));
        assertEquals("5", request.id());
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
