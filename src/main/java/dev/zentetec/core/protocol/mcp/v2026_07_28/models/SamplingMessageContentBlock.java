package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

/**
 * Content of a sampling message, told apart by its "type" (see SamplingMessageContentBlockCodec).
 */
public sealed interface SamplingMessageContentBlock
        permits TextContent, ImageContent, AudioContent, ToolUseContent, ToolResultContent {
}
