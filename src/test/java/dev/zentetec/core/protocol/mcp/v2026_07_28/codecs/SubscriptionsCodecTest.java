/*
 * Checks that the subscription-related JSON-RPC messages decode through codecs held in a
 * CodecRegistry. Each test looks a codec up, by method name for requests and notifications or by
 * result class for results. It hands that codec and a JSON text to Json.roundTrip, then asserts on
 * fields of the returned model. The registry is built once per test instance and carries six
 * registrations, one for each request and notification type used below.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.PromptListChangedNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceListChangedNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceUpdatedNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionFilter;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsAcknowledgedNotification;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolListChangedNotification;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class SubscriptionsCodecTest {

    /**
     * Every method name that the tests below pass to requestCodec or notificationCodec has a
     * matching register call here; the result test instead looks its codec up by class through
     * resultCodec.
     */
    private final CodecRegistry registry = CodecRegistry.builder().registerSubscriptionsListenRequest()
            .registerSubscriptionsAcknowledgedNotification().registerResourceUpdatedNotification()
            .registerToolListChangedNotification().registerPromptListChangedNotification()
            .registerResourceListChangedNotification().build();

    @Test
    void subscriptionsListenRequestWithFilter() throws IOException {
        // The trailing backslashes in the text block join its lines without newlines, so the JSON
        // is a single line. The filter mixes true and false flags with a two-entry
        // resourceSubscriptions list, and reading index 1 checks that list order is kept.
        SubscriptionsListenRequest request = Json.roundTrip(Json.same(
                registry.requestCodec("subscriptions/listen"), SubscriptionsListenRequest.class), """
                {"jsonrpc":"2.0","id":"10","method":"subscriptions/listen","params":{"notifications":{\
                "toolsListChanged":true,"promptsListChanged":false,"resourcesListChanged":true,\
                "resourceSubscriptions":["file:///a.txt","file:///b.txt"]},"_meta":{\
                "io.modelcontextprotocol/protocolVersion":"2026-07-28","io.modelcontextprotocol/clientCapabilities":{}}}}""");
        SubscriptionFilter filter = request.params().notifications();
        assertTrue(filter.toolsListChanged());
        assertFalse(filter.promptsListChanged());
        assertEquals("file:///b.txt", filter.resourceSubscriptions().get(1));
    }

    @Test
    void subscriptionsListenResult() throws IOException {
        // A result carries no jsonrpc, id or method, so its codec is found by class rather than by
        // method name. subscriptionId and serverInfo arrive under namespaced _meta keys and are
        // read back through typed accessors, down to serverInfo's version.
        SubscriptionsListenResult result = Json.roundTrip(Json.same(
                registry.resultCodec(SubscriptionsListenResult.class), SubscriptionsListenResult.class), """
                {"_meta":{"io.modelcontextprotocol/subscriptionId":"s1",\
                "io.modelcontextprotocol/serverInfo":{"name":"weather","version":"1.0"}},"resultType":"complete"}""");
        assertEquals("s1", result._meta().subscriptionId());
        assertEquals("1.0", result._meta().serverInfo().version());
    }

    @Test
    void subscriptionsAcknowledgedNotification() throws IOException {
        // Unlike the listen request, this filter leaves out promptsListChanged and
        // resourcesListChanged, so a partial filter must still decode; only the toolsListChanged
        // flag that is present is asserted.
        SubscriptionsAcknowledgedNotification notification = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/subscriptions/acknowledged"),
                SubscriptionsAcknowledgedNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/subscriptions/acknowledged","params":{"notifications":{\
                "toolsListChanged":true,"resourceSubscriptions":["file:///a.txt","file:///b.txt"]},\
                "_meta":{"io.modelcontextprotocol/subscriptionId":"s1"}}}""");
        assertTrue(notification.params().notifications().toolsListChanged());
        assertEquals("s1", notification.params()._meta().subscriptionId());
    }

    @Test
    void resourceUpdatedNotification() throws IOException {
        // The params hold only a uri and a _meta subscriptionId. Asserting both shows that the
        // subscription id is read from _meta on this notification as well as on the
        // acknowledgement.
        ResourceUpdatedNotification notification = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/resources/updated"), ResourceUpdatedNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/resources/updated","params":{"uri":"file:///a.txt",\
                "_meta":{"io.modelcontextprotocol/subscriptionId":"s1"}}}""");
        assertEquals("file:///a.txt", notification.params().uri());
        assertEquals("s1", notification.params()._meta().subscriptionId());
    }

    @Test
    void listChangedNotifications() throws IOException {
        // The three list-changed notifications cover the three shapes params can take: an object
        // carrying a _meta subscriptionId, an empty object, and no params member at all.
        ToolListChangedNotification tools = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/tools/list_changed"), ToolListChangedNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/tools/list_changed",\
                "params":{"_meta":{"io.modelcontextprotocol/subscriptionId":"s1"}}}""");
        assertEquals("s1", tools.params()._meta().subscriptionId());
        // An empty params object still decodes, and only the method name is asserted because no
        // field inside params can be read.
        PromptListChangedNotification prompts = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/prompts/list_changed"), PromptListChangedNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/prompts/list_changed","params":{}}""");
        assertEquals("notifications/prompts/list_changed", prompts.method());
        // This text has no params member, so the assertion checks that decoding succeeds and keeps
        // the method name.
        ResourceListChangedNotification resources = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/resources/list_changed"), ResourceListChangedNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/resources/list_changed"}""");
        assertEquals("notifications/resources/list_changed", resources.method());
    }
}
