/*
 * Limits notifications to the permitted records, so an exhaustive switch needs no default branch.
 * With no Jackson type info here, JSON cannot be read into this interface directly.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

public sealed interface McpNotification
  extends
    McpMessage
  permits
    TaskStatusNotification,
    InitializedNotification,
    CancelledNotification,
    ToolListChangedNotification,
    PromptListChangedNotification,
    LoggingMessageNotification,
    RootsListChangedNotification,
    ResourceUpdatedNotification,
    ResourceListChangedNotification,
    ProgressNotification,
    ElicitationCompleteNotification {}
