/*
 * Seals responses to twelve permitted result types; the JSON-RPC envelope records such as
 * ListToolsResultResponse are not among them.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

public sealed interface McpResponse extends McpMessage permits CompleteResult, InputRequiredResult, ReadResourceResult,
        GetPromptResult, ListPromptsResult, DiscoverResult, SubscriptionsListenResult, ListToolsResult, CallToolResult,
        EmptyResult, ListResourcesResult, ListResourceTemplatesResult {
}
