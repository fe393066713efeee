package dev.zentetec.core.protocol.mcp.v2026_07_28;

/**
 * Dispatch descriptor for a single MCP method.
 *
 * <p>Each {@code MethodDescriptor} maps a JSON-RPC method string (e.g.
 * {@code "tools/call"}) to the concrete Java request type used to deserialize
 * the incoming frame and the corresponding result type used to serialize the
 * outgoing response.
 */
public record MethodDescriptor(String method, Class<?> requestType, Class<?> resultType) { }
