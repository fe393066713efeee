/*
 * Round-trips the prompt messages: the list request and result, the get request and result, and
 * the list-changed notification. Json.roundTrip compares the re-encoded tree with the input, so
 * lists must come back in order and optional members that were absent must stay absent. The get
 * result mixes message roles and content kinds, so the test also checks which content subtype each
 * message decodes to.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.EmbeddedResource;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetPromptRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetPromptResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListPromptsRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListPromptsResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PromptListChangedNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Role;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TextContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TextResourceContents;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class PromptsCodecTest {

    /**
     * Registry holding the two prompt request methods and the list-changed notification that the
     * tests look up.
     */
    private final CodecRegistry registry = CodecRegistry.builder().registerListPromptsRequest()
            .registerGetPromptRequest().registerPromptListChangedNotification().build();

    @Test
    void listPrompts() throws IOException {
        // params is kept as a JSON tree here, so the cursor is read with get and asString.
        ListPromptsRequest request = Json.roundTrip(Json.same(registry.requestCodec("prompts/list"), ListPromptsRequest.class), """
                {"jsonrpc":"2.0","id":"11","method":"prompts/list","params":{"cursor":"p1"}}""");
        assertEquals("p1", request.params().get("cursor").asString());
        // The second prompt has only a name and the second icon has no mimeType, and the round
        // trip shows that absent optional fields are not written back as nulls or defaults.
        ListPromptsResult result = Json.roundTrip(Json.same(registry.resultCodec(ListPromptsResult.class), ListPromptsResult.class), """
                {"prompts":[{"name":"review","title":"Code review","description":"Reviews code",\
                "arguments":[{"name":"code","description":"The code","required":true},{"name":"style","title":"Style"}],\
                "icons":[{"src":"https://example.com/r.svg","mimeType":"image/svg+xml"},{"src":"https://example.com/r.png"}]},{"name":"summary"}],"nextCursor":"p2"}""");
        // Only the first argument sets required, while the second has a title instead, which is
        // read at index 1.
        assertTrue(result.prompts().get(0).arguments().get(0).required());
        assertEquals("Style", result.prompts().get(0).arguments().get(1).title());
        assertEquals("https://example.com/r.png", result.prompts().get(0).icons().get(1).src());
        assertEquals("summary", result.prompts().get(1).name());
    }

    @Test
    void getPromptWithBothRolesAndAnEmbeddedResource() throws IOException {
        // arguments is a free-form map, read back as JSON nodes.
        GetPromptRequest request = Json.roundTrip(Json.same(registry.requestCodec("prompts/get"), GetPromptRequest.class), """
                {"jsonrpc":"2.0","id":"12","method":"prompts/get","params":{"name":"review","arguments":{"code":"x = 1"}}}""");
        assertEquals("x = 1", request.params().arguments().get("code").asString());
        // Content is chosen by its "type" field: "text" gives TextContent, and "resource" gives an
        // EmbeddedResource whose inner contents here carry text and decode as
        // TextResourceContents.
        GetPromptResult result = Json.roundTrip(Json.same(registry.resultCodec(GetPromptResult.class), GetPromptResult.class), """
                {"description":"Code review","messages":[{"role":"user","content":{"type":"text","text":"Review this"}},\
                {"role":"assistant","content":{"type":"resource","resource":{"uri":"file:///x.py","mimeType":"text/x-python","text":"x = 1",\
                "_meta":{"origin":"disk"}}}}]}""");
        // The role strings "user" and "assistant" map to the Role constants USER and ASSISTANT.
        assertEquals(Role.USER, result.messages().get(0).role());
        assertEquals("Review this", assertInstanceOf(TextContent.class, result.messages().get(0).content()).text());
        assertEquals(Role.ASSISTANT, result.messages().get(1).role());
        EmbeddedResource embedded = assertInstanceOf(EmbeddedResource.class, result.messages().get(1).content());
        TextResourceContents contents = assertInstanceOf(TextResourceContents.class, embedded.resource());
        assertEquals("x = 1", contents.text());
        // _meta on the embedded contents is kept as a JSON object and written back in place.
        assertEquals("disk", contents._meta().get("origin").asString());
    }

    @Test
    void promptListChangedNotification() throws IOException {
        // The notification has no params, and method() returns the name as it was decoded.
        PromptListChangedNotification notification = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/prompts/list_changed"), PromptListChangedNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/prompts/list_changed"}""");
        assertEquals("notifications/prompts/list_changed", notification.method());
    }
}
