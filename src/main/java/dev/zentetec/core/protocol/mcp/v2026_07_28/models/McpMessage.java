package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

/** Top-level sealed Java representation of the MCP message union. */
public sealed interface McpMessage permits McpRequest, McpNotification, McpResponse {
}
