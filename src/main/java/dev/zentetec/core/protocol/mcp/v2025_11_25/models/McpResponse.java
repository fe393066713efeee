/*
 * Limits responses to the permitted result records, EmptyResult among them, so an exhaustive
 * switch needs no default. Like the other branches, it declares no Jackson type info.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

public sealed interface McpResponse
  extends
    McpMessage
  permits
    GetPromptResult,
    ListResourceTemplatesResult,
    ListToolsResult,
    CancelTaskResult,
    ListTasksResult,
    ElicitResult,
    CreateMessageResult,
    CompleteResult,
    ListRootsResult,
    GetTaskPayloadResult,
    CallToolResult,
    ReadResourceResult,
    InitializeResult,
    ListPromptsResult,
    ListResourcesResult,
    EmptyResult,
    GetTaskResult {}
