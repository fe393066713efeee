/*
 * Covers the JSON-RPC envelope: progress and cancelled notifications looked up by method, result
 * and error responses, requests with an unrecognized method, and ids or tokens sent as numbers.
 * Json.roundTrip compares trees, so a numeric id 7 written back as "7" fails every case. The
 * mapper tests check that, when reading the JSONRPCMessage type, Jackson tells request,
 * notification, result and error apart using only the members present. The last test swaps the
 * codec returned by the static codecFor through registerOverride, so it restores the codec in a
 * finally block to keep later code from seeing the swap.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CancelTaskRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CancelledNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CompleteRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.JSONRPCErrorResponse;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.JSONRPCMessage;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.JSONRPCNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.JSONRPCRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.JSONRPCResultResponse;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ModelHint;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ProgressNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.UnknownRequest;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class JsonRpcCodecTest {

    /**
     * Registry holding only the two notification methods looked up below; the other codecs in this
     * class come from codecFor.
     */
    private final CodecRegistry registry = CodecRegistry.builder().registerProgressNotification()
            .registerCancelledNotification().build();

    @Test
    void progressNotification() throws IOException {
        // progress and total are numbers the model types as double, so 50 comes back as 50.0.
        ProgressNotification notification = Json.roundTripNumeric(Json.same(
                registry.notificationCodec("notifications/progress"), ProgressNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/progress","params":{"progressToken":"p1","progress":50,"total":100,\
                "message":"Half done"}}""");
        assertEquals("p1", notification.params().progressToken());
        // The JSON integer 50 decodes to a double, so the expected value is 50.0, and
        // roundTripNumeric accepts it being written back that way.
        assertEquals(50.0, notification.params().progress());
        assertEquals(100.0, notification.params().total());
    }

    @Test
    void cancelledNotification() throws IOException {
        CancelledNotification notification = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/cancelled"), CancelledNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/cancelled","params":{"requestId":"3","reason":"User stopped it"}}""");
        assertEquals("3", notification.params().requestId());
        assertEquals("User stopped it", notification.params().reason());
    }

    @Test
    void resultResponse() throws IOException {
        // nextCursor is read from additionalProperties, so fields the generic result does not name
        // are kept there, and the round trip shows they are written back alongside _meta.
        JSONRPCResultResponse response = Json.roundTrip(CodecRegistry.codecFor(JSONRPCResultResponse.class), """
                {"jsonrpc":"2.0","id":"1","result":{"_meta":{"trace":"x"},"tools":[],"nextCursor":"n"}}""");
        assertEquals("1", response.id());
        assertEquals("x", response.result()._meta().get("trace").asString());
        assertEquals("n", response.result().additionalProperties().get("nextCursor").asString());
    }

    @Test
    void errorResponse() throws IOException {
        JSONRPCErrorResponse response = Json.roundTrip(CodecRegistry.codecFor(JSONRPCErrorResponse.class), """
                {"jsonrpc":"2.0","id":"2","error":{"code":-32601,"message":"Method not found","data":{"method":"x/y"}}}""");
        assertEquals("2", response.id());
        // -32601 is the JSON-RPC method-not-found code, and data stays an open JSON object read
        // with get and asString.
        assertEquals(-32601, response.error().code());
        assertEquals("x/y", response.error().data().get("method").asString());
    }

    @Test
    void unknownRequestKeepsAStringOrNumberId() throws IOException {
        // UnknownRequest accepts any method and keeps params as a JSON tree, and since neither
        // input has a jsonrpc member, the round trip shows the codec does not add one.
        Codec<UnknownRequest> codec = CodecRegistry.codecFor(UnknownRequest.class);
        UnknownRequest request = Json.roundTrip(codec, """
                {"id":"abc","method":"vendor/do","params":{"items":[1,2]}}""");
        assertEquals("abc", request.id());
        // items is the array [1,2], so its size is 2.
        assertEquals(2, request.params().get("items").size());
        // This message has a numeric id and no params, and round-tripping it shows the id stays a
        // number and no params member is written.
        Json.roundTrip(codec, """
                {"id":7,"method":"vendor/do"}""");
    }

    @Test
    void numericIdsAndTokensKeepTheirType() throws IOException {
        // Each round trip here fails if id 7 comes back as the string "7", because tree comparison
        // treats a number node and a text node as different.
        Json.roundTrip(CodecRegistry.codecFor(CancelTaskRequest.class), """
                {"jsonrpc":"2.0","id":7,"method":"tasks/cancel","params":{"taskId":"t2"}}""");
        Json.roundTrip(CodecRegistry.codecFor(ElicitRequest.class), """
                {"jsonrpc":"2.0","id":7,"method":"elicitation/create","params":{"mode":"url","message":"Sign in",\
                "elicitationId":"e1","url":"https://example.com/auth"}}""");
        Json.roundTrip(CodecRegistry.codecFor(CompleteRequest.class), """
                {"jsonrpc":"2.0","id":7,"method":"completion/complete","params":{"ref":{"type":"ref/prompt","name":"review"},\
                "argument":{"name":"language","value":"py"}}}""");
        Json.roundTrip(CodecRegistry.codecFor(JSONRPCResultResponse.class), """
                {"jsonrpc":"2.0","id":7,"result":{}}""");
        Json.roundTrip(CodecRegistry.codecFor(JSONRPCErrorResponse.class), """
                {"jsonrpc":"2.0","id":7,"error":{"code":-32601,"message":"Method not found"}}""");
        // requestId inside params has to keep its numeric type in the same way as the envelope id.
        Json.roundTrip(registry.notificationCodec("notifications/cancelled"), """
                {"jsonrpc":"2.0","method":"notifications/cancelled","params":{"requestId":7}}""");
        // The numeric comparison is needed because progress is a double in the model, so 1 may
        // come back as 1.0; the token is compared by value as well.
        Json.roundTripNumeric(registry.notificationCodec("notifications/progress"), """
                {"jsonrpc":"2.0","method":"notifications/progress","params":{"progressToken":3,"progress":1}}""");
        // The Jackson route must also keep the id numeric, and only isNumber is checked, not the
        // value.
        JSONRPCMessage request = Json.MAPPER.readValue("""
                {"jsonrpc":"2.0","id":7,"method":"tools/list"}""", JSONRPCMessage.class);
        assertTrue(Json.MAPPER.valueToTree(request).get("id").isNumber());
    }

    @Test
    void jacksonDeducesRequestNotificationAndResponse() {
        // None of these messages has a type field, so the subtype comes from which members appear:
        // an id with a method gives a request.
        JSONRPCRequest request = assertInstanceOf(JSONRPCRequest.class, Json.MAPPER.readValue("""
                {"jsonrpc":"2.0","id":"5","method":"tools/list","params":{"cursor":"c"}}""", JSONRPCMessage.class));
        assertEquals("5", request.id());
        assertEquals("c", request.params().get("cursor").asString());
        // A method without an id gives a notification, and its params stay a JSON tree, so
        // progress is read with intValue.
        JSONRPCNotification notification = assertInstanceOf(JSONRPCNotification.class, Json.MAPPER.readValue("""
                {"jsonrpc":"2.0","method":"notifications/progress","params":{"progressToken":"p","progress":1}}""",
                JSONRPCMessage.class));
        assertEquals("notifications/progress", notification.method());
        assertEquals(1, notification.params().get("progress").intValue());
        // An id with a result gives a result response, and an id with an error gives an error
        // response.
        assertEquals("5", assertInstanceOf(JSONRPCResultResponse.class, Json.MAPPER.readValue("""
                {"jsonrpc":"2.0","id":"5","result":{}}""", JSONRPCMessage.class)).id());
        assertEquals("Method not found", assertInstanceOf(JSONRPCErrorResponse.class, Json.MAPPER.readValue("""
                {"jsonrpc":"2.0","id":"5","error":{"code":-32601,"message":"Method not found"}}""",
                JSONRPCMessage.class)).error().message());
    }

    @Test
    void registerOverrideReplacesTheCodecThatCodecForReturns() {
        // Keeps the built-in codec so it can be compared once the override is cleared.
        Codec<ModelHint> builtIn = CodecRegistry.codecFor(ModelHint.class);
        Codec<ModelHint> override = new ModelHintCodec();
        CodecRegistry.registerOverride(ModelHint.class, override);
        try {
            assertSame(override, CodecRegistry.codecFor(ModelHint.class));
        } finally {
            // Passing null clears the override, and without the finally block a failed assertion
            // would leave ModelHint overridden for any later call to codecFor.
            CodecRegistry.registerOverride(ModelHint.class, null);
        }
        // After clearing, codecFor gives back the very same instance it returned before the
        // override.
        assertSame(builtIn, CodecRegistry.codecFor(ModelHint.class));
        // Checks that the override is a separate object, so the assertSame inside the try block
        // really shows the swap took effect.
        assertNotSame(builtIn, override);
    }
}
