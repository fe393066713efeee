package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

/**
 * Content of a prompt message or tool result, told apart by its "type" (see ContentBlockCodec).
 */
public sealed interface ContentBlock
        permits TextContent, ImageContent, AudioContent, ResourceLink, EmbeddedResource {
}
