/*
 * Limits requests to the permitted records, UnknownRequest among them, so an exhaustive switch
 * needs no default branch. No Jackson type info is declared, so reading JSON needs a concrete
 * target type.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

public sealed interface McpRequest
  extends
    McpMessage
  permits
    ListResourceTemplatesRequest,
    GetPromptRequest,
    ListResourcesRequest,
    CancelTaskRequest,
    CreateMessageRequest,
    ListRootsRequest,
    CompleteRequest,
    PingRequest,
    GetTaskRequest,
    UnsubscribeRequest,
    SubscribeRequest,
    ListToolsRequest,
    ListTasksRequest,
    GetTaskPayloadRequest,
    InitializeRequest,
    CallToolRequest,
    ListPromptsRequest,
    ElicitRequest,
    SetLevelRequest,
    ReadResourceRequest,
    UnknownRequest {}
