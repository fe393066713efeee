/*
 * String constants for the ten method names that McpMethodDispatch registers. McpMethodDispatch
 * writes its own literals rather than using these constants, so a rename must be made in both
 * places.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28;

public final class McpMethodRegistry {

	// --- Tools ---
	public static final String TOOLS_CALL        = "tools/call";

	// --- Completion ---
	public static final String COMPLETION_COMPLETE = "completion/complete";

	// --- Discover ---
	public static final String SERVER_DISCOVER   = "server/discover";

	// --- Prompts ---
	public static final String PROMPTS_GET       = "prompts/get";
	public static final String PROMPTS_LIST      = "prompts/list";

	// --- Resources ---
	public static final String RESOURCES_TEMPLATES_LIST = "resources/templates/list";
	public static final String RESOURCES_LIST    = "resources/list";

	// --- Tools/list ---
	public static final String TOOLS_LIST        = "tools/list";

	// --- Resources/read ---
	public static final String RESOURCES_READ    = "resources/read";

	// --- Subscriptions ---
	public static final String SUBSCRIPTIONS_LISTEN = "subscriptions/listen";

	/**
	 * The private constructor prevents instantiation, since the class holds only constants.
	 */
	private McpMethodRegistry() {
	}
}
