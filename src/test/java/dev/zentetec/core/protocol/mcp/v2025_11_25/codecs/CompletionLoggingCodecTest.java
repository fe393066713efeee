/*
 * Checks the codecs for completion requests and results, the logging level request and the logging
 * message notification by decoding hand-written JSON-RPC messages and encoding them again.
 * Json.roundTrip fails if the encoded tree differs from the input or if the codec does not stop on
 * the closing brace. Each request or notification codec is fetched from the registry by method
 * name, and Json.same checks that it has the same codec class that CodecRegistry.codecFor gives
 * for the model type. A last test sends every protocol logging level through LoggingLevelMapper to
 * the domain enum and back.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CompleteRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CompleteResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.LoggingLevel;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.LoggingMessageNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SetLevelRequest;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class CompletionLoggingCodecTest {

    /**
     * A new registry for each test instance, built with the completion, setLevel and
     * logging-message registrations that the lookups below depend on.
     */
    private final CodecRegistry registry = CodecRegistry.builder().registerCompleteRequest()
            .registerSetLevelRequest().registerLoggingMessageNotification().build();

    @Test
    void completeWithPromptReferenceAndItsResult() throws IOException {
        // The ref object carries a "type" value of "ref/prompt" along with a name, and the
        // optional context.arguments map must also be written back unchanged for the round trip to
        // pass.
        CompleteRequest request = Json.roundTrip(Json.same(registry.requestCodec("completion/complete"), CompleteRequest.class), """
                {"jsonrpc":"2.0","id":"13","method":"completion/complete","params":{"ref":{"type":"ref/prompt","name":"review"},\
                "argument":{"name":"language","value":"py"},"context":{"arguments":{"style":"short"}}}}""");
        assertEquals("ref/prompt", request.params().ref().type());
        assertEquals("review", request.params().ref().name());
        assertEquals("py", request.params().argument().value());
        // The model types total as Double, so 10 comes back as 10.0.
        CompleteResult result = Json.roundTripNumeric(Json.same(registry.resultCodec(CompleteResult.class), CompleteResult.class), """
                {"completion":{"values":["python","pytorch"],"total":10,"hasMore":true}}""");
        // List.of equality depends on order, so the two values must come back in the order they
        // were sent.
        assertEquals(List.of("python", "pytorch"), result.completion().values());
        assertTrue(result.completion().hasMore());
    }

    @Test
    void setLevel() throws IOException {
        SetLevelRequest request = Json.roundTrip(Json.same(registry.requestCodec("logging/setLevel"), SetLevelRequest.class), """
                {"jsonrpc":"2.0","id":"14","method":"logging/setLevel","params":{"level":"warning"}}""");
        // The lowercase wire string "warning" decodes to the WARNING constant, and the round trip
        // shows it is written back in lowercase.
        assertEquals(LoggingLevel.WARNING, request.params().level());
    }

    @Test
    void loggingMessageNotification() throws IOException {
        LoggingMessageNotification notification = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/message"), LoggingMessageNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/message","params":{"level":"error","logger":"db",\
                "data":{"error":"Connection failed","retries":3}}}""");
        assertEquals(LoggingLevel.ERROR, notification.params().level());
        assertEquals("db", notification.params().logger());
        // data is an open JSON object, so the integer 3 is read back as a node through intValue().
        assertEquals(3, notification.params().data().get("retries").intValue());
    }

    @Test
    void loggingLevelMapperMapsEveryLevelBothWays() {
        // Each protocol level must map to a domain level with the same constant name and then back
        // to the same protocol constant; for example, WARNING goes to the domain WARNING and back
        // to WARNING.
        for (LoggingLevel level : LoggingLevel.values()) {
            assertEquals(level.name(), LoggingLevelMapper.toDomain(level).name());
            assertEquals(level, LoggingLevelMapper.toProtocol(LoggingLevelMapper.toDomain(level)));
        }
        // Equal counts, together with the name check above, mean every domain level also has a
        // protocol counterpart, so a constant added to either enum alone makes this test fail.
        assertEquals(LoggingLevel.values().length, dev.zentetec.api.server.domain.LoggingLevel.values().length);
    }
}
