/*
 * Limits notifications to eight permitted types, so a pattern switch covering all eight needs no
 * default branch.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

public sealed interface McpNotification extends McpMessage permits CancelledNotification, LoggingMessageNotification,
        SubscriptionsAcknowledgedNotification, ResourceListChangedNotification, ProgressNotification,
        ResourceUpdatedNotification, PromptListChangedNotification, ToolListChangedNotification {
}
