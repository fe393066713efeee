/*
 * Round-trips the session start-up messages: the initialize request with nested client
 * capabilities, the initialize result with server capabilities, the initialized notification, and
 * ping with its empty result. Each codec is found in the registry by method name or result type
 * and checked against CodecRegistry.codecFor. Json.roundTrip then requires the re-encoded tree to
 * match the input exactly, so every capability object, including the empty ones, must survive.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.EmptyResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.InitializeRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.InitializeResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.InitializedNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PingRequest;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class LifecycleCodecTest {

    /**
     * Registry holding the initialize, initialized and ping registrations used below.
     */
    private final CodecRegistry registry = CodecRegistry.builder().registerInitializeRequest()
            .registerInitializedNotification().registerPingRequest().build();

    @Test
    void initializeRequestWithClientCapabilities() throws IOException {
        // Empty objects such as "tools":{} and "form":{} mark a capability as present with no
        // options, and the round trip fails if the codec drops them or writes something else in
        // their place.
        InitializeRequest request = Json.roundTrip(Json.same(registry.requestCodec("initialize"), InitializeRequest.class), """
                {"jsonrpc":"2.0","id":"1","method":"initialize","params":{"protocolVersion":"2025-11-25",\
                "capabilities":{"roots":{"listChanged":true},"sampling":{"tools":{}},"elicitation":{"form":{}},\
                "tasks":{"list":{},"cancel":{},"requests":{"sampling":{"createMessage":{}},"elicitation":{"create":{}}}}},\
                "clientInfo":{"name":"client","version":"1.0"}}}""");
        assertEquals("1", request.id());
        assertEquals("2025-11-25", request.params().protocolVersion());
        assertTrue(request.params().capabilities().roots().listChanged());
        // create is an empty object in the input, so a non-null value shows that presence is kept
        // several levels deep.
        assertNotNull(request.params().capabilities().tasks().requests().elicitation().create());
        assertEquals("client", request.params().clientInfo().name());
    }

    @Test
    void initializeResultWithServerCapabilities() throws IOException {
        // The result codec is looked up by class rather than by method, because a result carries
        // no method name.
        InitializeResult result = Json.roundTrip(Json.same(registry.resultCodec(InitializeResult.class), InitializeResult.class), """
                {"protocolVersion":"2025-11-25","capabilities":{"logging":{},"completions":{},\
                "prompts":{"listChanged":true},"resources":{"subscribe":true,"listChanged":false},"tools":{"listChanged":true},\
                "tasks":{"list":{},"cancel":{},"requests":{"tools":{"call":{}}}}},\
                "serverInfo":{"name":"server","title":"Server","version":"2.0"},"instructions":"Be brief."}""");
        // resources sets subscribe to true and listChanged to false, and the false value must be
        // written back rather than dropped for the trees to match.
        assertTrue(result.capabilities().resources().subscribe());
        assertNotNull(result.capabilities().tasks().requests().tools().call());
        assertEquals("2.0", result.serverInfo().version());
        assertEquals("Be brief.", result.instructions());
    }

    @Test
    void initializedNotification() throws IOException {
        InitializedNotification notification = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/initialized"), InitializedNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/initialized"}""");
        assertEquals("notifications/initialized", notification.method());
    }

    @Test
    void pingAndItsEmptyResult() throws IOException {
        // Ping has no params member, and the round trip checks that the codec does not add one
        // when encoding.
        PingRequest ping = Json.roundTrip(Json.same(registry.requestCodec("ping"), PingRequest.class), """
                {"jsonrpc":"2.0","id":"7","method":"ping"}""");
        assertEquals("7", ping.id());
        // The empty result is the bare object {}, and decoding also checks that the codec stops on
        // its END_OBJECT with nothing after it.
        Json.roundTrip(Json.same(registry.resultCodec(EmptyResult.class), EmptyResult.class), "{}");
    }
}
