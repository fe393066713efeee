/*
 * Feeds a String and a List through one RequestValidationHandler instance installed on two
 * embedded channels. It checks that each message comes out as the identical object, in write
 * order, with nothing extra. Because both channels share one instance, the test also requires the
 * handler to be sharable, since Netty refuses to add a non-sharable handler instance to a second
 * pipeline.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.transport;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import io.netty.channel.embedded.EmbeddedChannel;

import java.util.List;

import org.junit.jupiter.api.Test;

class RequestValidationHandlerTest {

    @Test
    void passesMessagesOnUnchangedInOrderOnEveryChannel() {
        var handler = new RequestValidationHandler();
        var first = new EmbeddedChannel(handler);
        var second = new EmbeddedChannel(handler);
        String text = "{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"ping\"}";
        List<String> frame = List.of("tools/list");

        // Two messages on the first channel check ordering. The second channel gets only the
        // frame, so its output shows whether state leaks between channels.
        first.writeInbound(text, frame);
        second.writeInbound(frame);

        assertSame(text, first.readInbound());
        assertSame(frame, first.readInbound());
        // A null read means the inbound queue is empty, so the handler emitted no extra messages.
        assertNull(first.readInbound());
        assertSame(frame, second.readInbound());
        assertNull(second.readInbound());
    }
}
