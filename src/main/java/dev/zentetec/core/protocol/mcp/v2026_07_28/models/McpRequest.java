/*
 * Seals requests to eleven permitted types, including UnknownRequest, so a pattern switch naming
 * all eleven is exhaustive.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

public sealed interface McpRequest extends McpMessage permits DiscoverRequest, CallToolRequest, ListToolsRequest,
        ListPromptsRequest, ListResourcesRequest, ReadResourceRequest, ListResourceTemplatesRequest,
        SubscriptionsListenRequest, GetPromptRequest, CompleteRequest, UnknownRequest {
}
