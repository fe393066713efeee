/*
 * Root of a closed hierarchy: every message is a request, notification or response.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

public sealed interface McpMessage
  permits
    McpRequest,
    McpNotification,
    McpResponse {}
