package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

/**
 * A content block in a sampling message; the "type" key names the kind.
 */
public sealed interface SamplingMessageContentBlock
        permits TextContent, ImageContent, AudioContent, ToolUseContent, ToolResultContent {
}
