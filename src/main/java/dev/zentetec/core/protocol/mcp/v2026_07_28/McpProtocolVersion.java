package dev.zentetec.core.protocol.mcp.v2026_07_28;

/**
 * The MCP protocol version string reported by this module.
 */
public final class McpProtocolVersion {

	public static final String VERSION = "2026-07-28";

	/**
	 * Holds a constant only; the private constructor blocks instantiation.
	 */
	private McpProtocolVersion() {
	}
}
