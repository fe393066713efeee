package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

/**
 * A client's answer to an InputRequest.
 */
public sealed interface InputResponse permits CreateMessageResult, ElicitResult, ListRootsResult {
}
