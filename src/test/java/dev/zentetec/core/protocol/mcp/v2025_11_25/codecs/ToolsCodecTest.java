/*
 * Exercises the tool listing, tool call and tool list change codecs by decoding JSON,
 * round-tripping it and asserting on typed fields. The listing covers one fully described tool and
 * one tool with only a name and an input schema. It also checks that an explicit null cursor
 * decodes to null. The call request mixes typed params with free-form arguments, and the call
 * result mixes text and image blocks with structured content.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CallToolRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CallToolResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ImageContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListToolsResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TextContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Tool;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolListChangedNotification;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class ToolsCodecTest {

    /**
     * Registers the three tool methods used below; the list and call result codecs are then looked
     * up by class.
     */
    private final CodecRegistry registry = CodecRegistry.builder().registerListToolsRequest()
            .registerCallToolRequest().registerToolListChangedNotification().build();

    @Test
    void listToolsResult() throws IOException {
        // The first tool fills every optional part: title, description, schemas, execution,
        // annotations and two icons. The second tool has only name and inputSchema, so the codec
        // must accept both shapes in one list.
        ListToolsResult result = Json.roundTrip(Json.same(registry.resultCodec(ListToolsResult.class), ListToolsResult.class), """
                {"tools":[{"name":"weather","title":"Weather","description":"Gets the weather",\
                "inputSchema":{"type":"object","properties":{"city":{"type":"string"}},"required":["city"]},\
                "outputSchema":{"type":"object"},"execution":{"taskSupport":"optional"},\
                "annotations":{"title":"Weather","readOnlyHint":true,"destructiveHint":false,"idempotentHint":true,"openWorldHint":true},\
                "icons":[{"src":"https://example.com/w.png","mimeType":"image/png","sizes":["48x48","96x96"],"theme":"light"},\
                {"src":"https://example.com/w.svg","theme":"dark"}]},\
                {"name":"echo","inputSchema":{"type":"object"}}],"nextCursor":"c2"}""");
        Tool tool = result.tools().get(0);
        // taskSupport is decoded as a plain string, not an enum.
        assertEquals("optional", tool.execution().taskSupport());
        assertTrue(tool.annotations().readOnlyHint());
        // sizes is a list per icon. Index 1 of the first icon's sizes is the second entry.
        assertEquals("96x96", tool.icons().get(0).sizes().get(1));
        // The second icon omits mimeType and sizes but still carries its theme.
        assertEquals("dark", tool.icons().get(1).theme());
        assertEquals("echo", result.tools().get(1).name());
        assertEquals("c2", result.nextCursor());
        // Decoded only, with no round trip. An explicit null nextCursor with an empty tools array
        // must come back as a null cursor.
        assertNull(Json.decode(CodecRegistry.codecFor(ListToolsResult.class), """
                {"tools":[],"nextCursor":null}""").nextCursor());
    }

    @Test
    void callToolRequestWithArgumentsAndTask() throws IOException {
        // Params mix typed fields (name, task) with a free-form arguments object and a _meta
        // object holding a progress token.
        CallToolRequest request = Json.roundTrip(Json.same(registry.requestCodec("tools/call"), CallToolRequest.class), """
                {"jsonrpc":"2.0","id":"3","method":"tools/call","params":{"name":"weather",\
                "arguments":{"city":"Paris","days":3},"task":{"ttl":60000},"_meta":{"progressToken":"p1"}}}""");
        assertEquals("weather", request.params().name());
        // arguments is a JSON tree, so days is read as a tree number and converted with intValue.
        assertEquals(3, request.params().arguments().get("days").intValue());
        // The nested task's ttl is read as a long.
        assertEquals(60000L, request.params().task().ttl());
    }

    @Test
    void callToolResultWithTextImageAndStructuredContent() throws IOException {
        // Content blocks dispatch on type to TextContent and ImageContent, and structuredContent
        // stays a JSON tree.
        CallToolResult result = Json.roundTrip(Json.same(registry.resultCodec(CallToolResult.class), CallToolResult.class), """
                {"content":[{"type":"text","text":"Sunny"},{"type":"image","data":"iVBORw0KGgo=","mimeType":"image/png"}],\
                "structuredContent":{"temperature":22,"unit":"C"},"isError":false}""");
        assertEquals("Sunny", assertInstanceOf(TextContent.class, result.content().get(0)).text());
        assertEquals("image/png", assertInstanceOf(ImageContent.class, result.content().get(1)).mimeType());
        assertEquals("C", result.structuredContent().get("unit").asString());
        // isError is a boolean accessor, and the wire value false decodes to false.
        assertFalse(result.isError());
    }

    @Test
    void toolListChangedNotification() throws IOException {
        ToolListChangedNotification notification = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/tools/list_changed"), ToolListChangedNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/tools/list_changed"}""");
        // A notification with no params; only the method name is checked.
        assertEquals("notifications/tools/list_changed", notification.method());
    }
}
