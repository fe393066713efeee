/*
 * Round-trips the resource messages: listing resources and templates, reading contents,
 * subscribing and unsubscribing, and the updated and list-changed notifications. The registry is
 * built with seven resource registrations. Each lookup by method or result type is checked by
 * Json.same against CodecRegistry.codecFor before Json.roundTrip requires an exact tree match. The
 * list result carries annotations, icons and a size, and the read result mixes text and blob
 * contents, so those tests also check which typed values the codecs produce.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.BlobResourceContents;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListResourceTemplatesRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListResourceTemplatesResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListResourcesRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListResourcesResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ReadResourceRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ReadResourceResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Resource;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceListChangedNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceUpdatedNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Role;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SubscribeRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TextResourceContents;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.UnsubscribeRequest;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class ResourcesCodecTest {

    /**
     * Seven registrations covering the five request methods and two notifications looked up below.
     */
    private final CodecRegistry registry = CodecRegistry.builder().registerListResourcesRequest()
            .registerListResourceTemplatesRequest().registerReadResourceRequest().registerSubscribeRequest()
            .registerUnsubscribeRequest().registerResourceUpdatedNotification()
            .registerResourceListChangedNotification().build();

    @Test
    void listResources() throws IOException {
        ListResourcesRequest request = Json.roundTrip(Json.same(registry.requestCodec("resources/list"), ListResourcesRequest.class), """
                {"jsonrpc":"2.0","id":"4","method":"resources/list","params":{"cursor":"c1"}}""");
        assertEquals("c1", request.params().get("cursor").asString());
        // The first resource fills every optional field and the second has only uri and name, so
        // the round trip checks both a full entry and one whose absent fields must stay out of the
        // output.
        ListResourcesResult result = Json.roundTrip(Json.same(registry.resultCodec(ListResourcesResult.class), ListResourcesResult.class), """
                {"resources":[{"uri":"file:///a.txt","name":"a.txt","title":"A","description":"First","mimeType":"text/plain",\
                "size":12,"annotations":{"audience":["user","assistant"],"priority":0.5,"lastModified":"2025-01-01T00:00:00Z"},\
                "icons":[{"src":"https://example.com/a.png"},{"src":"https://example.com/a.svg"}]},{"uri":"file:///b.bin","name":"b.bin"}],"nextCursor":"c2"}""");
        Resource first = result.resources().get(0);
        // size decodes as a long, so 12 compares as 12L and is written back as 12, which lets the
        // plain tree comparison pass.
        assertEquals(12L, first.size());
        assertEquals("https://example.com/a.svg", first.icons().get(1).src());
        // Audience strings map to Role constants, and List equality also checks their order.
        assertEquals(List.of(Role.USER, Role.ASSISTANT), first.annotations().audience());
        assertEquals("file:///b.bin", result.resources().get(1).uri());
    }

    @Test
    void listResourceTemplates() throws IOException {
        // The request has no params member at all, and the round trip shows that none is written
        // back.
        ListResourceTemplatesRequest request = Json.roundTrip(Json.same(
                registry.requestCodec("resources/templates/list"), ListResourceTemplatesRequest.class), """
                {"jsonrpc":"2.0","id":"5","method":"resources/templates/list"}""");
        assertEquals("resources/templates/list", request.method());
        // The two templates set different optional fields, a mimeType on the first and a title on
        // the second, and each must come back only where it was sent.
        ListResourceTemplatesResult result = Json.roundTrip(Json.same(
                registry.resultCodec(ListResourceTemplatesResult.class), ListResourceTemplatesResult.class), """
                {"resourceTemplates":[{"uriTemplate":"file:///{path}","name":"files","mimeType":"text/plain"},\
                {"uriTemplate":"db://{table}","name":"tables","title":"Tables"}]}""");
        assertEquals("file:///{path}", result.resourceTemplates().get(0).uriTemplate());
        assertEquals("Tables", result.resourceTemplates().get(1).title());
    }

    @Test
    void readResourceWithTextAndBlobContents() throws IOException {
        ReadResourceRequest request = Json.roundTrip(Json.same(registry.requestCodec("resources/read"), ReadResourceRequest.class), """
                {"jsonrpc":"2.0","id":"6","method":"resources/read","params":{"uri":"file:///a.txt"}}""");
        assertEquals("file:///a.txt", request.params().uri());
        // Both entries decode into one list: the entry with "text" becomes TextResourceContents
        // and the one with "blob" becomes BlobResourceContents, as the assertInstanceOf checks
        // below require.
        ReadResourceResult result = Json.roundTrip(Json.same(registry.resultCodec(ReadResourceResult.class), ReadResourceResult.class), """
                {"contents":[{"uri":"file:///a.txt","mimeType":"text/plain","text":"hello"},\
                {"uri":"file:///b.bin","mimeType":"application/octet-stream","blob":"AAEC"}]}""");
        assertEquals("hello", assertInstanceOf(TextResourceContents.class, result.contents().get(0)).text());
        // blob is compared as the same string that was sent.
        assertEquals("AAEC", assertInstanceOf(BlobResourceContents.class, result.contents().get(1)).blob());
    }

    @Test
    void subscribeAndUnsubscribe() throws IOException {
        // Subscribe and unsubscribe carry the same params shape with a single uri, but each has
        // its own method and codec.
        SubscribeRequest subscribe = Json.roundTrip(Json.same(registry.requestCodec("resources/subscribe"), SubscribeRequest.class), """
                {"jsonrpc":"2.0","id":"8","method":"resources/subscribe","params":{"uri":"file:///a.txt"}}""");
        assertEquals("file:///a.txt", subscribe.params().uri());
        UnsubscribeRequest unsubscribe = Json.roundTrip(Json.same(
                registry.requestCodec("resources/unsubscribe"), UnsubscribeRequest.class), """
                {"jsonrpc":"2.0","id":"9","method":"resources/unsubscribe","params":{"uri":"file:///a.txt"}}""");
        assertEquals("file:///a.txt", unsubscribe.params().uri());
    }

    @Test
    void resourceUpdatedAndListChangedNotifications() throws IOException {
        // The updated notification carries the uri of the changed resource in params, while
        // list_changed below carries no params.
        ResourceUpdatedNotification updated = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/resources/updated"), ResourceUpdatedNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/resources/updated","params":{"uri":"file:///a.txt"}}""");
        assertEquals("file:///a.txt", updated.params().uri());
        ResourceListChangedNotification changed = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/resources/list_changed"), ResourceListChangedNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/resources/list_changed"}""");
        assertEquals("notifications/resources/list_changed", changed.method());
    }
}
