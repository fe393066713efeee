package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

/**
 * A content block in a prompt message or tool result; the "type" key names the kind.
 */
public sealed interface ContentBlock permits TextContent, ImageContent, AudioContent, ResourceLink, EmbeddedResource {
}
